/*
 * String lookups for the wizard's clip, substitute and connect steps. Each nested class gives the
 * shared wizard title, its step title and its step message. The messages go through one helper
 * that fills in the name.
 */
package org.lorralor.madar.util;

import android.content.Context;

import org.lorralor.madar.R;

/**
 * The texts of the wizard's steps (Type, Sound, Clip, Turn around, Substitute, Connect), one
 * class a step that the app shows.
 */
public final class TSCTSC {

    private TSCTSC() {
    }

    /**
     * The step's message about the given name, or about "your name" when it is null.
     */
    private static String message(Context context, int messageId, String name) {
        // With the name "Sara" the step's format gets "Sara". With null it gets the localized
        // your_name string instead.
        return context.getString(messageId, name != null ? name : context.getString(R.string.your_name));
    }

    /**
     * Texts of the clip step.
     */
    public static final class Clip {
        public static String getTitleText(Context context) {
            return context.getString(R.string.title_wizard);
        }

        public static String getTitleNameText(Context context) {
            return context.getString(R.string.step_title_clip);
        }

        public static String getMessage(Context context, String name) {
            return message(context, R.string.step_message_clip, name);
        }
    }

    /**
     * Texts of the substitute step.
     */
    public static final class Substitute {
        public static String getTitleText(Context context) {
            return context.getString(R.string.title_wizard);
        }

        public static String getTitleNameText(Context context) {
            return context.getString(R.string.step_title_substitute);
        }

        public static String getMessage(Context context, String name) {
            return message(context, R.string.step_message_substitute, name);
        }
    }

    /**
     * Texts of the connect step.
     */
    public static final class Connect {
        public static String getTitleText(Context context) {
            return context.getString(R.string.title_wizard);
        }

        public static String getTitleNameText(Context context) {
            return context.getString(R.string.step_title_connect);
        }

        public static String getMessage(Context context, String name) {
            return message(context, R.string.step_message_connect, name);
        }
    }
}

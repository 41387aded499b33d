/*
 * Lets the user build an Arabic name letter by letter: the rotary wheel picks a Latin-to-Arabic
 * character mapping, three radial buttons offer its initial, medial and final forms, and each
 * accepted form is prepended to composeNameLayout. When a Latin name is given, its displayed text
 * is split into one span per expected letter, with "hs" and "ht" pairs sharing a span. The span
 * for the next letter is highlighted, and each click is checked against that span and against
 * position rules before a letter is added. addCharacter, onBackSpace and updateLatinNameField keep
 * the letter count and the highlighted span in step, and checkCompletion shows the continue
 * button. onNextStep joins the letters in typing order, checks them against a blacklist and passes
 * the result to the wizard listener.
 */
package org.lorralor.madar.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.bellano.rotary.RotaryLayout;
import com.bellano.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.lorralor.madar.R;
import org.lorralor.madar.activity.WheelActivity;
import org.lorralor.madar.adapter.WheelAdapter;
import org.lorralor.madar.model.ArabicCharacter;
import org.lorralor.madar.model.CharacterMapping;
import org.lorralor.madar.util.Blacklist;
import org.lorralor.madar.util.Dialogs;
import org.lorralor.madar.util.TSCTSC;
import org.lorralor.madar.util.UpdateStyleSpan;
import org.lorralor.madar.widget.RadialButtonLayout;

/**
 * Uses the fragment_wheel layout; AndroidAnnotations fills the annotated fields before initViews
 * runs.
 */
@EFragment(R.layout.fragment_wheel)
public class WheelFragment extends WizardFragment implements RotaryLayout.OnItemSelectedListener {
	/**
	 * Null or empty selects free composition: the advanced-letter warning and the guided
	 * completion rule are skipped, and an initial form is refused after the first letter.
	 */
	@FragmentArg
	protected String latinName;
	@FragmentArg
    protected boolean removeWizardHeader;
	@ViewById 
	RadialButtonLayout buttonLayout;
	@ViewById
	RotaryLayout wheelView;
	@ViewById
	Button backSpaceButton;
	@ViewById
	TextView nameTextView;
	@ViewById(R.id.continueButton)
	Button connectCharactersButton;
	@ViewById
	FrameLayout wheelViewWrapper;
	@ViewById(R.id.wheelWrapper)
	ViewGroup wheelWrapperLayout;
	@ViewById
	ViewGroup arabicNameWrapperLayout;
	@ViewById
	LinearLayout composeNameLayout;
	@ViewById
	RelativeLayout fragmentContainer;
	@Bean
	WheelAdapter wheelAdapter;
	CharacterMapping currentMapping;
	private MediaPlayer player;
	/**
	 * Wheel positions at or above this index are shown in advanced mode; crossing it in either
	 * direction runs the mode animations once.
	 */
	private static final int ADVANCED_CHARACTER_INDEX_START = 29;
	/**
	 * Tracks which mode is drawn, so the animations in onItemSelected run only when the mode
	 * changes, not on every selection.
	 */
	private boolean showingAdvancedMode;
	/**
	 * Set when a final form is accepted; it blocks further letters until a backspace clears it.
	 */
	private boolean endCharacterSelected;
	/**
	 * One span per expected letter of the name field, rebuilt by updateLatinNameField; index k is
	 * the slot for the k-th typed letter, counted from the end of the displayed text.
	 */
	private List<UpdateStyleSpan> spans = new ArrayList<>();
	
	@AfterViews
	protected void initViews() {	
		// Hides the header, the name field, the step message and the divider when the fragment is
		// hosted without the wizard header.
		if(removeWizardHeader) {
			getView().findViewById(R.id.header).setVisibility(View.GONE);
			nameTextView.setVisibility(View.GONE);
			stepMessageTextView.setVisibility(View.GONE);
			getView().findViewById(R.id.divider).setVisibility(View.GONE);		
		}
		titleTextView.setText(TSCTSC.Substitute.getTitleText(getActivity()));
		stepTitleTextView.setText(TSCTSC.Substitute.getTitleNameText(getActivity()));
		stepMessageTextView.setText(TSCTSC.Substitute.getMessage(getActivity(), null));
		wheelView.setOnItemSelectedListener(this);
		wheelView.setAdapter(wheelAdapter);
		wheelView.requestLayout();
		// Tapping the wheel's center plays the sound of the letter at that position.
		wheelView.setOnCenterClickListener(new RotaryLayout.OnCenterClickListener() {
			
			@Override
			public void onCenterClick(int position) {
				String audioFileName = wheelAdapter.getItem(position).getArabicCharacter().getAudioFileName();
				int resId = getResources().getIdentifier(audioFileName, "raw", getActivity().getPackageName());				
				// Releasing the previous player first keeps at most one player alive across
				// repeated taps.
				if(player != null) {					
					player.release();
				}
				player = MediaPlayer.create(getActivity(), resId);
				player.start();
			}
		});
		// Set before onItemSelected, which does nothing while the fragment is not added, so
		// currentMapping is not left null when a button is clicked.
		currentMapping = wheelAdapter.getItem(0);                 
		if (!TextUtils.isEmpty(latinName)) {
			// Bolds the last character, e.g. "abc" becomes "ab<b>c</b>"; updateLatinNameField
			// below rebuilds the text from its plain string, so the span highlight replaces this
			// bold.
			String tempName = latinName.substring(0, latinName.length() - 1)
					+ "<b>"
					+ latinName.substring(latinName.length() - 1,
							latinName.length()) + "</b>";
			nameTextView.setText(Html.fromHtml(tempName));
		} 	
		// Loads the first item's forms into the buttons; onItemSelected checks the view for null,
		// which covers a wheel that has no children yet.
		onItemSelected(0, wheelView, wheelView.getChildAt(0));
		updateLatinNameField();
	}
	
	@Override
	public void onFirstLayout() {
		// 80dp converted to pixels for the screen density.
		int offsetToMoveWheelLeftAndRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
				getResources().getDisplayMetrics());
		// A margin of the button ring's indentation plus one button height keeps the wheel inside
		// the radial buttons.
		int indentation = (int) (buttonLayout.getIndentation() + buttonLayout.expectedButtonHeight());
		((FrameLayout.LayoutParams)wheelView.getLayoutParams()).setMargins(indentation, indentation, indentation, indentation);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) wheelViewWrapper.getLayoutParams();
		lp.setMargins(-offsetToMoveWheelLeftAndRight, 0, -offsetToMoveWheelLeftAndRight, 0);
		wheelViewWrapper.setLayoutParams(lp);
		// The same params object is reused, so this call replaces the previous margins and adds a
		// bottom margin of minus two thirds of the wrapper's current height, e.g. 600 px gives
		// -400.
		lp.setMargins(-offsetToMoveWheelLeftAndRight, 0, -offsetToMoveWheelLeftAndRight, (int) (-wheelViewWrapper.getHeight()/1.5f));
		wheelViewWrapper.setLayoutParams(lp);
		// Selection is applied again after the first layout so that the first item gets its
		// highlight.
		onItemSelected(0, wheelView, wheelView.getChildAt(0));
	}
	
	@Override
	public void onDestroyView() {
		// The letter sound ends with the wheel's screen; a tap after a return creates a new player.
		if(player != null) {
			player.release();
			player = null;
		}
		super.onDestroyView();
	}
	
	@Override
	protected void onNextStep(StepListener stepListener) {
		// Children are prepended, so the last child is the first letter typed; walking from
		// count-1 down to 0 rebuilds the typing order.
		StringBuilder sb = new StringBuilder();
		int count = composeNameLayout.getChildCount();
		for(int i = count - 1; i >= 0; i--) {
			String character = ((TextView)composeNameLayout.getChildAt(i)).getText().toString();
			CharacterMapping mapping = wheelAdapter.findMapping(character);
			// The newest letter (child 0), if in initial form, is stored in isolated form, which
			// covers a word that ends right after a non-connecting letter.
			if(i == 0 && mapping.getArabicCharacter().getInitialCharacter().equalsIgnoreCase(character)) {
				character = mapping.getArabicCharacter().getIsolatedCharacter();
			}
			sb.append(character);
		}
		// Both the reversed Latin name and the Arabic result are checked.
		if(isBlacklistedWord(latinName, sb.toString())) {
			Dialogs.blacklistedWordDialog(getActivity(), new StringBuilder(latinName).reverse().toString()).show();
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("name", sb.toString());
			FlurryAgent.logEvent("Connect Letters", params);
			// A single letter is stored in isolated form whatever form was picked, e.g. a lone
			// final form.
			if(count == 1) {
				stepListener.onNextStep(this, wheelAdapter.findMapping(sb.toString().trim()).getArabicCharacter().getIsolatedCharacter());
			} else {
				stepListener.onNextStep(this, sb.toString());
			}
		}		
	}
	
	@Override
	protected boolean hasHelp() {
		return true;
	}
	
	@Override
	protected boolean showHelp() {
		Dialogs.helpDialog(this, STEP_SUBSTITUTE).show();
		return true;
	}
	
	/**
	 * A null Latin name is never blacklisted, whatever the Arabic text is.
	 */
	private boolean isBlacklistedWord(String latinName, String arabicName) {
		if(latinName != null) {
			return Blacklist.contains(getActivity(), new StringBuilder(latinName).reverse().toString()) ||
			Blacklist.contains(getActivity(), arabicName);
		} else {
			return false;
		}
	}
	
	/**
	 * The checks run in order, and the first match shows its dialog; the letter is added only when
	 * none match. By these checks, button3 is the initial form, button2 the medial and button1 the
	 * final.
	 */
	@Click({R.id.button1, R.id.button2, R.id.button3})
	public void onSelectionClicked(View v) {
		int size = composeNameLayout.getChildCount();
		int spanCount = spans.size();
		String typedCharacter = null;
		if(size > 0) {	
			typedCharacter =((TextView)composeNameLayout.getChildAt(0)).getText().toString();
			CharacterMapping mapping = wheelAdapter.findMapping(typedCharacter);
			// A non-connecting previous letter means the next one starts a new word
			if(!mapping.getArabicCharacter().isSocial()) {
				// Counting as zero makes the next letter follow the word-start rules;
				// typedCharacter is kept so the dialog can name the non-connecting letter.
				size = 0;
			} else {
				typedCharacter = null;
			}			
		} 
		// In guided mode, a mapping without a Latin letter cannot match a slot of the name.
		if(!TextUtils.isEmpty(latinName) && TextUtils.isEmpty(currentMapping.getRomanCharacter())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.title_error_friendly);
			builder.setMessage(R.string.message_advanced_mode_warning);
			builder.setPositiveButton(R.string.ok, null);
			builder.show();
		} else if(incorrectCharacter(currentMapping.getRomanCharacter())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.title_error_friendly);
			builder.setMessage(R.string.message_correct_letter);
			builder.setPositiveButton(R.string.ok, null);
			builder.show();
		} else if(latinName != null && size >= latinName.length() || endCharacterSelected) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.title_error_friendly);
			builder.setMessage(R.string.message_end_letter_already_selected);
			builder.setPositiveButton(R.string.ok, null);
			builder.show();
		} else if(size == 0 && v.getId() != R.id.button3) {
			if(typedCharacter == null) {
				Dialogs.invalidCharacterChoiceBeginning(getActivity()).show();
			} else {
				Dialogs.invalidCharacterChoiceBeginningNonSocial(getActivity(), typedCharacter).show();
			}			
		} else if(size > 0 && size < spanCount - 1 && v.getId() != R.id.button2) {
			Dialogs.invalidCharacterChoiceMiddle(getActivity()).show();
		} else if(TextUtils.isEmpty(latinName) && size > 0 && v.getId() == R.id.button3) {
			Dialogs.invalidCharacterChoiceMiddleOrEnd(getActivity()).show();
		} else if(latinName != null && size == spanCount - 1 && latinName.length() > 1 && v.getId() != R.id.button1) {
			Dialogs.invalidCharacterChoiceEnd(getActivity()).show();
		} else {
			if(v.getId() == R.id.button1) {
				endCharacterSelected = true;
			}
			// addCharacter runs before checkCompletion, so the name field is still visible for the
			// fly-in animation of the last letter.
			addCharacter(((Button)v).getText().toString());
			checkCompletion();
		}			
	}
	
	/**
	 * Compares the candidate Latin letter with the text of the next slot's span; once every slot
	 * is filled there is nothing to compare and it returns false.
	 */
	private boolean incorrectCharacter(String romanCharacter) {
		int index = composeNameLayout.getChildCount();		
		if(index < spans.size()) {
			SpannedString expected = (SpannedString)nameTextView.getText();
			UpdateStyleSpan underline = spans.get(index);
			int start = expected.getSpanStart(underline);
			int end = expected.getSpanEnd(underline);
			CharSequence characters = nameTextView.getText().subSequence(start, end);
			// Spans are counted from the end of the displayed text, so their text is reversed
			// before a case-insensitive compare, e.g. a span "hs" is compared as "sh".
			String reversed = new StringBuilder(characters).reverse().toString();
			return !reversed.equalsIgnoreCase(romanCharacter);
		}
		return false;
	}
	
	@Click(R.id.backSpaceButton)
	public void onBackSpace() { 
		// Removes the newest letter at index 0 and clears the end flag, because a final form can
		// only be the newest letter.
		if(composeNameLayout.getChildCount() > 0) {
			endCharacterSelected = false;
			composeNameLayout.removeViewAt(0);
			checkCompletion();
			// Rebuilds the spans so the highlight moves back to the freed slot.
			updateLatinNameField();
		}
	}
	
	private void addCharacter(String character) {
		final TextView characterView = new TextView(getActivity());
		characterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		characterView.setTextColor(getResources().getColor(R.color.qfi_dark_blue));
		characterView.setGravity(Gravity.CENTER);
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 0, 10, 0);
		characterView.setLayoutParams(lp);
		characterView.setText(character);
		// Index 0 puts the newest letter first among the children, the order that onNextStep and
		// onBackSpace rely on.
		composeNameLayout.addView(characterView, 0);	
		// The flying copy of the letter is shown only while the name field is visible.
		if(nameTextView.getVisibility() == View.VISIBLE) {
			final TextView animationView = new TextView(getActivity());
			animationView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			animationView.setGravity(Gravity.CENTER);
			final RelativeLayout.LayoutParams animationParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			animationView.setLayoutParams(animationParams);
			animationView.setText(character);
			int[] locationOnScreen = new int[2];
			nameTextView.getLocationOnScreen(locationOnScreen);
			fragmentContainer.addView(animationView);
			// The copy starts at the horizontal middle and top of the name field and ends at the
			// new letter's view, both relative to fragmentContainer.
			final int left = ViewUtil.getRelativeLeft(nameTextView, fragmentContainer) + nameTextView.getWidth() / 2;
			final int top =ViewUtil.getRelativeTop(nameTextView, fragmentContainer);
			animationParams.setMargins(left, top, 0, 0);
			final int newLeft = ViewUtil.getRelativeLeft(characterView, fragmentContainer) - (animationView.getMeasuredWidth() * 2);
			final int newTop = ViewUtil.getRelativeTop(characterView, fragmentContainer);
			
			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					RelativeLayout.LayoutParams currentPosition = (RelativeLayout.LayoutParams)animationView.getLayoutParams();
					// The margins move linearly and the copy fades out, e.g. going from left 100
					// to 300, time 0.5 gives 200 with alpha 0.5.
					currentPosition.leftMargin = (int) (left + (newLeft - left) * interpolatedTime);
					currentPosition.topMargin = (int) (top + (newTop - top) * interpolatedTime);				
					animationView.setLayoutParams(currentPosition);
					animationView.setAlpha(1 - interpolatedTime);
				}
			};
			a.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The temporary copy is taken out of the container once the animation ends.
					fragmentContainer.removeView(animationView);
				}
			});
			a.setDuration(500);
			animationView.startAnimation(a);
		}	
		// Moves the highlight to the next slot.
		updateLatinNameField();
	}
	
	/**
	 * In guided mode, the continue button replaces the name field once every span has a letter.
	 * Inside WheelActivity, one letter is enough to show it, and it hides again with no letters.
	 */
	private void checkCompletion() {
		if(!TextUtils.isEmpty(latinName)) {
			if(composeNameLayout.getChildCount() >= spans.size()) {
				nameTextView.setVisibility(View.GONE);
				connectCharactersButton.setVisibility(View.VISIBLE);
			} else {
				nameTextView.setVisibility(View.VISIBLE);
				connectCharactersButton.setVisibility(View.GONE);
			}
		} 
		// Inside WheelActivity, this visibility overrides the one set above.
		if(getActivity() instanceof WheelActivity) {
			connectCharactersButton.setVisibility(composeNameLayout.getChildCount() >= 1 ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Each slot starts with a normal-style span; updateLatinNameField later turns the current slot
	 * bold.
	 */
	private UpdateStyleSpan setSpan(SpannableString s, int start, int end) {
		UpdateStyleSpan span = new UpdateStyleSpan(Typeface.NORMAL);
		s.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return span;
	}
	
	private void updateLatinNameField() {
		// Reading the text as a plain String drops earlier spans, so after the rebuild only the
		// current slot is highlighted.
		String currentLatinName = nameTextView.getText().toString();
		SpannableString s = new SpannableString(currentLatinName);
		spans = new ArrayList<>();
		int currentChar = currentLatinName.length();	
		boolean moreCharactersToProcess = currentChar > 0;
		// Walk from the end; "hs" and "ht" pairs share one span
		while(moreCharactersToProcess) {
			// E.g. for the text "bhs": at 3 the "s" follows "h", so one span covers [1,3) and the
			// extra decrement skips the "h"; at 1 a single span covers [0,1), giving spans "hs"
			// and then "b".
			String characterAtIndex = currentLatinName.substring(currentChar - 1, currentChar);
			// The first character has nothing before it to pair with.
			if(currentChar == 1) {
				UpdateStyleSpan span = setSpan(s, currentChar - 1, currentChar);
				spans.add(span);
			} else {
				if(characterAtIndex.equalsIgnoreCase("s") || characterAtIndex.equalsIgnoreCase("t")) {				
					String previousCharacter = currentLatinName.substring(currentChar - 2, currentChar - 1);
					if(previousCharacter.equalsIgnoreCase("h")) {
						UpdateStyleSpan span = setSpan(s, currentChar - 2, currentChar);
						spans.add(span);
						currentChar--;
					} else {
						UpdateStyleSpan span = setSpan(s, currentChar - 1, currentChar);
						spans.add(span);
					}							
				} else {
					UpdateStyleSpan span = setSpan(s, currentChar - 1, currentChar);
					spans.add(span);
				}
			}		
			currentChar--;			
			moreCharactersToProcess =  currentChar > 0;
		}
		// The slot at the current letter count is the next one to fill; when every slot is filled,
		// nothing is highlighted.
		int characterPosition = composeNameLayout.getChildCount();	
		if(characterPosition >= 0 && characterPosition < spans.size()) {
			UpdateStyleSpan span = spans.get(characterPosition);
			span.setStyle(Typeface.BOLD);
			s.setSpan(new UnderlineSpan(), s.getSpanStart(span), s.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		nameTextView.setText(s);
	}
	
	@Override
	public void onItemSelected(int position, RotaryLayout container, View view) {
		// Ignored until the fragment is attached, since the resources and the activity are needed
		// below.
		if(isAdded()) {
			CharacterMapping map = wheelAdapter.getItem(position);
			currentMapping = map;
			// Only the mapping's first Arabic character feeds the three buttons and the center
			// text.
			ArabicCharacter arabicCharacter = map.getArabicCharacters().get(0);	
			int textSize = 35;
			// The "x" mapping gets 20dp text instead of 35dp.
			if(map.getRomanCharacter().equalsIgnoreCase("x")) {
				textSize = 20;
			}
			buttonLayout.getButton(2).setText(arabicCharacter.getInitialCharacter());
			buttonLayout.getButton(1).setText(arabicCharacter.getMedialCharacter());
			buttonLayout.getButton(0).setText(arabicCharacter.getFinalCharacter());
			buttonLayout.getButton(2).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			buttonLayout.getButton(1).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			buttonLayout.getButton(0).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
			wheelView.setCenterText(arabicCharacter.getName());
			// Every item view is reset to white before the selected one turns blue, so at most one
			// item is highlighted.
			for(int i = 0; i < container.getChildCount(); i++) {
				WheelAdapter.ViewHolder viewHolder = (WheelAdapter.ViewHolder) container.getChildAt(i).getTag();
				viewHolder.getArabicCharacterTextView().setTextColor(Color.WHITE);
				viewHolder.getLatinCharacterTextView().setTextColor(Color.WHITE);
				viewHolder.getSoloArabicCharacterTextView().setTextColor(Color.WHITE);
			}
			if(view != null) {
				WheelAdapter.ViewHolder viewHolder = (WheelAdapter.ViewHolder) view.getTag();
				viewHolder.getArabicCharacterTextView().setTextColor(wheelAdapter.getBlueTextColor());
				viewHolder.getLatinCharacterTextView().setTextColor(wheelAdapter.getBlueTextColor());
				viewHolder.getSoloArabicCharacterTextView().setTextColor(wheelAdapter.getBlueTextColor());
			}	
			// The four animators start together in one set, pointing toward the new mode.
			if(position >= ADVANCED_CHARACTER_INDEX_START) {
				if(!showingAdvancedMode) {
					AnimatorSet set = new AnimatorSet();
					showingAdvancedMode = true;
					wheelView.setInAdvancedMode(true);
					ObjectAnimator textAnim = buttonLayout.getTextAnimator(true);
					ObjectAnimator circularAnim = buttonLayout.getCircleAnimator(true);
					ObjectAnimator wheelCircleAnim = wheelView.getCircleAnimator(true);
					ObjectAnimator scaleAnim = wheelView.getImageScaleAnimator(true);
					set.play(textAnim).with(circularAnim).with(wheelCircleAnim).with(scaleAnim);
					set.start();				
				}
			} else if(position < ADVANCED_CHARACTER_INDEX_START) {
				if(showingAdvancedMode) {
					AnimatorSet set = new AnimatorSet();
					showingAdvancedMode = false;
					wheelView.setInAdvancedMode(false);
					ObjectAnimator textAnim = buttonLayout.getTextAnimator(false);
					ObjectAnimator circularAnim = buttonLayout.getCircleAnimator(false);
					ObjectAnimator wheelCircleAnim = wheelView.getCircleAnimator(false);
					ObjectAnimator scaleAnim = wheelView.getImageScaleAnimator(false);
					set.play(textAnim).with(circularAnim).with(wheelCircleAnim).with(scaleAnim);
					set.start();	
				}
			} 	
		}	
	}
}

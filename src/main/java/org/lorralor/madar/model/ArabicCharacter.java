/*
 * Data holder for one Arabic character: its contextual written forms, a descriptive name, an audio
 * file name, an optional example word pair and a social flag. The no-argument constructors and
 * setters let Jackson fill instances from JSON, while the argument constructors build them
 * directly in code.
 */
package org.lorralor.madar.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * JSON properties with no matching field are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArabicCharacter {

    // contextual forms of this character
    private String initialCharacter;
    /**
     * Each form is stored as a String, so a form may hold more than one code unit.
     */
    private String medialCharacter;
    private String finalCharacter;
    private String isolatedCharacter;
    /**
     * A form distinct from the four positional ones, stored separately.
     */
    private String generalCharacter;

    private String name; // the name describing this character
    /**
     * Only the file name is held here; resolving it to an actual file is left to the caller.
     */
    private String audioFileName;

    /**
     * Null unless set, since neither constructor assigns it.
     */
    private Example example;

    /**
     * Defaults to false when absent from the JSON or when built with the argument constructor.
     */
    private boolean social;

    /**
     * Needed by Jackson, which creates the object this way and then calls the setters.
     */
    public ArabicCharacter() {
    }

    /**
     * Parameter order differs from field order: name, isolated, initial, medial, final, then
     * general; audioFileName and example stay null.
     */
    public ArabicCharacter(String name, String isolatedCharacter, String initialCharacter,
                           String medialCharacter, String finalCharacter, String generalCharacter) {
        this.name = name;
        this.isolatedCharacter = isolatedCharacter;
        this.initialCharacter = initialCharacter;
        this.medialCharacter = medialCharacter;
        this.finalCharacter = finalCharacter;
        this.generalCharacter = generalCharacter;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsolatedCharacter() {
        return isolatedCharacter;
    }

    public void setIsolatedCharacter(String isolatedCharacter) {
        this.isolatedCharacter = isolatedCharacter;
    }

    public String getInitialCharacter() {
        return initialCharacter;
    }

    public void setInitialCharacter(String initialCharacter) {
        this.initialCharacter = initialCharacter;
    }

    public String getMedialCharacter() {
        return medialCharacter;
    }

    public void setMedialCharacter(String medialCharacter) {
        this.medialCharacter = medialCharacter;
    }

    public String getFinalCharacter() {
        return finalCharacter;
    }

    public void setFinalCharacter(String finalCharacter) {
        this.finalCharacter = finalCharacter;
    }

    public String getGeneralCharacter() {
        return generalCharacter;
    }

    public void setGeneralCharacter(String generalCharacter) {
        this.generalCharacter = generalCharacter;
    }

    public Example getExample() {
        return example;
    }

    public void setExample(Example example) {
        this.example = example;
    }

    public String getAudioFileName() {
        return audioFileName;
    }

    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
    }

    public boolean isSocial() {
        return social;
    }

    public void setSocial(boolean social) {
        this.social = social;
    }

    /**
     * Pairs a word in Roman letters with the same word in Arabic script.
     */
    public static class Example {
        private String romanWord;
        private String arabicWord;

        /**
         * Required for Jackson to build an Example from nested JSON.
         */
        public Example() {
        }

        /**
         * First argument is the Roman word, second the Arabic one.
         */
        public Example(String roman, String arabic) {
            this.romanWord = roman;
            this.arabicWord = arabic;
        }

        public String getRomanWord() {
            return romanWord;
        }

        public void setRomanWord(String romanWord) {
            this.romanWord = romanWord;
        }

        public String getArabicWord() {
            return arabicWord;
        }

        public void setArabicWord(String arabicWord) {
            this.arabicWord = arabicWord;
        }
    }
}

/*
 * Question-type post that fixes its type to PostTypes.ASK and adds adopted-answer text and a
 * solved flag. The two fields are set separately and nothing links them.
 */
package com.pelnevel.android.lyyd.report.module.main.social.entity;

public class AskPost extends Post {
    private static final long serialVersionUID = -4236794121481292972L;
    private String adoptedAnswer;
    private boolean isSolved;

    public AskPost() {
        super(PostTypes.ASK);
    }

    public String getAdoptedAnswer() {
        return adoptedAnswer;
    }

    public boolean isSolved() {
        return isSolved;
    }

    public void setAdoptedAnswer(String adoptedAnswer) {
        this.adoptedAnswer = adoptedAnswer;
    }

    public void setSolved(boolean solved) {
        isSolved = solved;
    }
}

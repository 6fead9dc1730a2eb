/*
 * Plain holder for one contact in a picking list: avatar URL, nickname, the user's own note name,
 * and a checked flag.
 */
package com.android.advertinfo.entities;

/**
 * A contact (friend) row: avatar, nickname, the user's note name and whether it is picked.
 */
public class ContactEntity {
    private String headUrl;
    private String nickname;
    private String notesname;
    /**
     * False for a new contact until setChecked changes it.
     */
    private boolean checked;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotesname() {
        return notesname;
    }

    public void setNotesname(String notesname) {
        this.notesname = notesname;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

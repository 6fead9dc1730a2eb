/*
 * Callback for a tap on a contact row, which receives the contact and its row position.
 */
package com.android.advertinfo.callback;

import com.android.advertinfo.entities.ContactEntity;

public interface IItemClickCallBack {
    void itemClick(ContactEntity contactEntity, int position);
}

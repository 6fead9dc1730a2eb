/*
 * Extends ContactsFragment with bean injection, view binding and a background run of getContacts.
 * onCreate makes this fragment's own OnViewChangedNotifier current while init_ registers the
 * fragment and sets serverDao and userInfo. onViewCreated later fires that notifier. onViewChanged
 * then looks up the list and the empty text inside contentView_ and calls afterViews. getContacts
 * hands the superclass body to BackgroundExecutor. onDestroyView clears the view references so
 * they are looked up again for the next view.
 */
package com.android.advertinfo.view.mainfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.advertinfo.R;
import com.android.advertinfo.entities.UserInfoEntity_;
import com.android.advertinfo.server.ServerDao_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of ContactsFragment, injects its beans and runs getContacts in the background.
 */
public final class ContactsFragment_
    extends ContactsFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. That notifier is put back once
        // init_ and the superclass onCreate have run, so the registration inside init_ goes to
        // this fragment's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so every lookup then yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins. fragment_contacts is inflated only when it
        // returns null, and it is not attached to container because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_contacts, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references stops the destroyed view hierarchy from being held while the
        // fragment lives on. onViewChanged binds them again for the next view.
        contentView_ = null;
        contacts_lv = null;
        empty_tv = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both beans are set before super.onCreate runs, so the superclass can already use them.
        serverDao = ServerDao_.getInstance_(getActivity());
        userInfo = UserInfoEntity_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listener registered in init_, which is this fragment, so onViewChanged runs
        // with this as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contacts_lv = ((ListView) hasViews.internalFindViewById(R.id.contacts_lv));
        empty_tv = ((TextView) hasViews.internalFindViewById(R.id.empty_tv));
        // afterViews runs only after both views are looked up. Either may be null if the layout
        // lacks that id.
        afterViews();
    }

    @Override
    void getContacts() {
        // The body is queued on BackgroundExecutor under the id "ContactList" with a delay of 0,
        // so the caller returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("ContactList", 0L, "") {
            @Override
            public void execute() {
                try {
                    ContactsFragment_.super.getContacts();
                } catch (Throwable e) {
                    // A failure in the superclass body goes to the default uncaught-exception
                    // handler instead of vanishing with the worker task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

/*
 * Click listener that reads the search field, trims surrounding whitespace and passes the query to
 * the contacts list activity's applyFilter.
 */
package net.zenvevia;

import android.view.View;

import com.ContactsListActivity;

public class SearchTextListener implements View.OnClickListener
{
    final ContactsListActivity activity;

    public SearchTextListener(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String query = ContactsListActivity.getSearchInput(this.activity).getText().toString().trim();
        ContactsListActivity.applyFilter(this.activity, query);
    }
}

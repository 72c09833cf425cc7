/*
 * Click listener that reads the search field, trims surrounding whitespace and passes the query to
 * applyFilter. A field of only spaces gives an empty query.
 */
package net.zenvevia;

import android.view.View;

import com.recorder.main.ContactsActivity;

public class SearchQueryClickListener implements View.OnClickListener
{
    final ContactsActivity activity;

    public SearchQueryClickListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String query = ContactsActivity.getSearchInput(this.activity).getText().toString().trim();
        ContactsActivity.applyFilter(this.activity, query);
    }
}

package net.zenvevia;

import com.ContactsListActivity;

/**
 * Scrolls the contacts list to the first row for a selected letter. Only the first character is
 * used.
 */
public class SectionScrollListener implements LetterListener
{
    final ContactsListActivity activity;

    public SectionScrollListener(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    public void onLetterSelected(String letter)
    {
        int position = ContactsListActivity.getAdapter(this.activity).getPositionForLetter(letter.charAt(0));

        // A result of -1 means no row matches the letter, so no scroll happens.
        if (position != -1 ) {
            ContactsListActivity.getRecyclerView(this.activity).smoothScrollToPosition(position);
        }
    }
}

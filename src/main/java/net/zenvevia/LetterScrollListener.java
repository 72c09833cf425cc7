package net.zenvevia;

import com.recorder.main.ContactsActivity;

/**
 * Scrolls the contacts list to the first row for a selected letter. Only the first character of
 * the letter is used.
 */
public class LetterScrollListener implements LetterListener
{
    final ContactsActivity activity;

    public LetterScrollListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void onLetterSelected(String letter)
    {
        int position = ContactsActivity.getAdapter(this.activity).getPositionForLetter(letter.charAt(0));

        // A result of -1 means the adapter has no row for that letter, so the list stays where it
        // is.
        if (position != -1 ) {
            ContactsActivity.getRecyclerView(this.activity).smoothScrollToPosition(position);
        }
    }
}

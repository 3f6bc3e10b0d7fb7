package app.setup;

import java.util.Comparator;

public class CaseInsensitiveComparator<T> implements Comparator<T>
    {
        
        public CaseInsensitiveComparator(SortedListFragment.SortTask owner)
        {
        }

        @Override
        public int compare(T bObject, T aObject)
        {
            // Both elements must be Strings; anything else throws ClassCastException here.
            return ((String) bObject).compareToIgnoreCase((String) aObject);
        }
        
    }

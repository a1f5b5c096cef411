// Stand-in for the support library's ListFragment under its shrunk name. The framework
// ListFragment is no subclass of this Fragment, so its list behaviour is kept here: a view
// holding a ListView @android:id/list, found again once the subclass has built its view.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ad extends Fragment {
    private ListAdapter adapter;
    private ListView list;

    /** onCreateView: a frame holding the list. */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        root.addView(listView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (ListView) view.findViewById(android.R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                a((ListView) parent, v, position, id);
            }
        });
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    /** getListView. */
    public ListView a() {
        return list;
    }

    /** setListAdapter. */
    public void a(ListAdapter listAdapter) {
        adapter = listAdapter;
        if (list != null) {
            list.setAdapter(listAdapter);
        }
    }

    /** setListShown. */
    public void a(boolean shown) {
        list.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** setListShownNoAnimation. */
    public void f(boolean shown) {
        a(shown);
    }

    /** onListItemClick. */
    public void a(ListView listView, View view, int position, long id) {
    }
}

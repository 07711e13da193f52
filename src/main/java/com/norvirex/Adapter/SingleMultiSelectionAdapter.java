/*
 * Keeps two lists of the same DataObject instances: dataSource holds every item given to addAll,
 * and arrayList holds the rows currently shown. Filtering copies matches from dataSource into
 * arrayList, so a flag set on a shown row is also set on the matching dataSource entry. A tap only
 * reports the shown position to the EventListener, and changeSelection updates the flags and
 * redraws. getSelectedList and isAtLeastOneSelected look only at the shown rows.
 */
package com.norvirex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvirex.Modal.DataObject;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of DataObject values with single or multiple selection, plus an optional filter driven by
 * setSearchText.
 */
public class SingleMultiSelectionAdapter extends RecyclerView.Adapter<SingleMultiSelectionAdapter.MyViewHolder> implements Filterable {
    private List<DataObject> arrayList = new ArrayList<>();
    private Context context;
    private EventListener mEventListener;
    /**
     * When true, this only hides the checkbox. Whether a selection is exclusive is chosen by each
     * changeSelection call.
     */
    private boolean isSingleSelection = false;
    /**
     * Also decides whether getFilter returns a filter at all.
     */
    boolean isFilterable = false;
    /**
     * Filled only when isFilterable is already true at the time of addAll, so setFilterable(true)
     * has to come before addAll for the filter to see any items.
     */
    private List<DataObject> dataSource = new ArrayList<>();
    String searchText = "";

    public SingleMultiSelectionAdapter(Context context, boolean isSingleSelection) {
        this.context = context;
        this.isSingleSelection = isSingleSelection;
    }

    public void setFilterable(boolean isFilterable) {
        this.isFilterable = isFilterable;
    }

    public void addAll(List<DataObject> arrList) {
        // A null arrList throws after the clear, so the shown list ends up empty; the catch only
        // logs, and the redraw still runs.
        try {
            arrayList.clear();
            arrayList.addAll(arrList);
            if (isFilterable) {
                dataSource.clear();
                dataSource.addAll(arrList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the selected rows among those shown, in display order. Selected items
     * hidden by the filter are left out.
     */
    public List<DataObject> getSelectedList() {
        List<DataObject> arrList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                arrList.add(arrayList.get(i));
            }
        }
        return arrList;
    }

    public boolean isAtLeastOneSelected() {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exclusive mode selects only pos, and deselects the rows the filter hides too. Non-exclusive
     * mode toggles pos and leaves other rows as they are. For example, tapping row 1 twice
     * selects it and then deselects it.
     */
    public void changeSelection(int pos, boolean isExclusiveSelection) {
        if (isExclusiveSelection) {
            // Clearing every dataSource item also reaches rows hidden by the filter, because
            // arrayList and dataSource share the same objects.
            for (DataObject data : dataSource) {
                data.isSelected = false;
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            if (pos == i) {
                if (isExclusiveSelection) {
                    arrayList.get(i).isSelected = true;
                } else {
                    arrayList.get(i).isSelected = !arrayList.get(i).isSelected;
                }
            } else {
                if (isExclusiveSelection) {
                    arrayList.get(i).isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    public DataObject getItemData(int position) {
        return arrayList.get(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_multi_selection, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final DataObject data = arrayList.get(position);
        holder.txtItemName.setText(AppUtills.nullSafe(data.value));
        holder.chkBox.setChecked(data.isSelected);
        // isSingleSelection only changes visibility here; the checked state is still bound from
        // the flag in both modes.
        if (isSingleSelection) {
            holder.chkBox.setVisibility(View.GONE);
        } else {
            holder.chkBox.setVisibility(View.VISIBLE);
        }
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEventListener != null) {
                    mEventListener.onItemClicked(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public void setEventListener(EventListener listener) {
        this.mEventListener = listener;
    }

    public interface EventListener {
        void onItemClicked(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llContainer;
        CheckBox chkBox;
        TextView txtItemName;


        public MyViewHolder(View view) {
            super(view);
            llContainer = view.findViewById(R.id.llContainer);
            chkBox = view.findViewById(R.id.chkBox);
            txtItemName = view.findViewById(R.id.txtItemName);
        }
    }


    /**
     * Only stores the text. The shown rows change once getFilter().filter(...) runs afterwards.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public Filter getFilter() {
        // Returns null when filtering is off, so callers must check the result before calling
        // filter on it.
        if (isFilterable) {
            return new PTypeFilter();
        }
        return null;
    }

    private class PTypeFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {


            FilterResults results = new FilterResults();
            List<DataObject> filteredList = new ArrayList<>();

            // Filter on the text set through setSearchText, not on the constraint
            if (searchText != null && searchText.toString().length() > 0) {

                for (int i = 0; i < dataSource.size(); i++) {

                    try {

                        DataObject temp = dataSource.get(i);

                        // Case-insensitive substring match: searchText "jor" keeps a value "Jordan".
                        // An item with a null value throws and is skipped by the catch.
                        if (temp.value.toLowerCase().contains(searchText.toString().toLowerCase())) {

                            filteredList.add(temp);

                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                results.values = filteredList;
                // An empty match list is still an ArrayList with count 0, so publishResults shows
                // no rows instead of falling back to dataSource.
                results.count = filteredList.size();
            } else {
                // With no search text, the full source list is returned.
                Logcat.e("", "Called synchronized view");
                // The source list itself is passed, not a copy; publishResults copies its items
                // into arrayList.
                results.values = dataSource;
                results.count = dataSource.size();

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<DataObject> arrayObj = (ArrayList<DataObject>) results.values;

            if (arrayObj != null) {
                arrayList.clear();
                arrayList.addAll(arrayObj);
                notifyDataSetChanged();

            } else {
                arrayList.clear();
                arrayList.addAll(dataSource);
                notifyDataSetChanged();
            }
        }
    }


}

package view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vellelio.tdgame.R;
import vellelio.tdgame.model.LoadDB;

/**
 * This adapter helps to show different
 * content in rows.
 */
public class GridViewAdapter extends BaseAdapter {

    /**
     * Loaded once per adapter. LoadDB must already hold a context when the adapter is constructed.
     */
    Typeface fontType = Typeface.createFromAsset(
            LoadDB.getInstance().getContext().getAssets(), "font/lvlfont.ttf");

    /**
     * This enum contains all Types of cells.
     * Each cell type must be created here.
     */
    public static enum Type {
        /** Shows simple TextView */
        TEXT,
        /** Shows ImageView */
        DRAWABLE,
        /** Shows TextView and ImageView. This Type is used for showing levels */
        LEVEL;
    }

    /**
     * data and types are parallel lists. Every add, insert and remove must touch both at the same
     * index, or a row is drawn with another row's type.
     */
    private ArrayList<Object> data = new ArrayList<>();
    private ArrayList<Type> types = new ArrayList<>();

    private LayoutInflater mInflater;
    private int sizeElem;

    /**
     * Basic constructor
     *
     * @param c Context
     * @param sizeElem All columns must have a common size
     */
    public GridViewAdapter(Context c, int sizeElem) {
        mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sizeElem = sizeElem;
    }

    /**
     * Add a new row to GridView. This row would be in the end of Grid
     *
     * @param obj  object, represent content. For TEXT type it is a CharSequence, for DRAWABLE and LEVEL - a drawable resource id
     * @param type represent a row type. It's used to find which view create.
     */
    public void addItem(final Object obj, final Type type) {
        data.add(obj);
        types.add(type);
    }

    /**
     * Add a new row to GridView. This row would be on the defined position of Grid
     *
     * @param obj  object, represent content. For TEXT type it is a CharSequence, for DRAWABLE and LEVEL - a drawable resource id
     * @param type represent a row type. It's used to find which view create.
     * @param pos Position of a new row
     */
    public void addItemPos(final Object obj, final Type type, final int pos) {
        // pos may range from 0 to getCount(). Outside that range, add throws before either list
        // changes.
        data.add(pos, obj);
        types.add(pos, type);
    }

    /**
     * Remove all rows from GridView
     */
    public void removeAllItems() {
        data.clear();
        types.clear();
    }

    /**
     * Delete item at the defined position
     *
     * @param pos Position of a removed item.
     */
    public void removeItem(final int pos) {
        // With an int argument, this removes by index, not by value.
        data.remove(pos);
        types.remove(pos);
    }

    /**
     * Get item from defined position.
     * @param position Position of a getted item
     * @return object, represent content of selected cell. For TEXT type it is a CharSequence, for DRAWABLE and LEVEL - a drawable resource id
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * This stores an int, which fits DRAWABLE and LEVEL rows. On a TEXT row, the CharSequence cast
     * in getView would throw.
     */
    public void setItem(int position, int newItem) {
        data.set(position, newItem);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(final int index) {
        return types.get(index).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        // One recycling pool per Type, so a recycled cell always holds its own views.
        return Type.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // getItemViewType returns the enum ordinal, so indexing Type.values() maps it back to
            // the row's Type. Both switches rely on this mapping.
            switch (Type.values()[getItemViewType(position)]) {

                case TEXT:
                    convertView = mInflater.inflate(
                            R.layout.text_cell, parent, false);
                    // Customize designs of elements
                    holder.textView = (TextView) convertView.findViewById(R.id.text_cell);
                    break;

                case DRAWABLE:
                    convertView = mInflater.inflate(
                            R.layout.image_cell, parent, false);
                    // Customize designs of elements
                    holder.imageView = (ImageView) convertView.findViewById(R.id.image_cell);
                    break;

                case LEVEL:
                    convertView = mInflater.inflate(
                            R.layout.cellgrid, parent, false);
                    // Customize designs of elements
                    holder.imageView = (ImageView) convertView.findViewById(R.id.imagepart);
                    holder.textView = (TextView) convertView.findViewById(R.id.textpart);
                    break;

                default:
                    break;
            }

            // The holder is stored in the tag, so a recycled view reuses its looked-up children
            // without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (Type.values()[getItemViewType(position)]) {

            case TEXT:
                holder.textView.setText((CharSequence) getItem(position));
                break;

            case DRAWABLE:
                // New AbsListView params make the image a square of sizeElem by sizeElem pixels.
                holder.imageView.setLayoutParams(new AbsListView.LayoutParams(sizeElem, sizeElem));
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageView.setPadding(1, 1, 1, 1);
                holder.imageView.setImageResource((int) getItem(position));
                break;

            case LEVEL:
                // The existing layout params are edited in place instead of replaced, so the image
                // keeps the params class its own parent layout expects.
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                params.height = sizeElem;
                params.width = sizeElem;
                holder.imageView.setLayoutParams(params);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageView.setPadding(1, 1, 1, 1);
                holder.imageView.setImageResource((int) getItem(position));

                //Customize design here
                holder.textView.setTypeface(fontType);
                // The label is 1-based, so position 0 shows "Lvl 1". Inserting or removing a row
                // renumbers every label after it.
                holder.textView.setText("Lvl " + (position + 1));
                holder.textView.setGravity(Gravity.CENTER_HORIZONTAL);

                break;

            default:
                break;

        }

        return convertView;
    }

    /**
     * Holds the text and image views of a grid item.
     */
    private class ViewHolder {
        public TextView textView;
        public ImageView imageView;
    }
}

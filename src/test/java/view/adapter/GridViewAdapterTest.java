/*
 * Checks GridViewAdapter, which keeps a list of cells of three kinds (text, drawable and numbered
 * level) and builds each view by its kind. The first test mixes appends, inserts at given
 * positions and removals. It then inspects each returned view's text, image resource and 90 px
 * size. The second attaches the adapter to a GridView, swaps two rows of different kinds and lays
 * the grid out again. It checks that each child matches the kind of its row.
 */
package view.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vellelio.tdgame.Host;
import vellelio.tdgame.R;
import vellelio.tdgame.model.LoadDB;

@RunWith(RobolectricTestRunner.class)
public class GridViewAdapterTest {

    private GridViewAdapter adapter;
    private GridView grid;

    @Before
    public void setUp() {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        LoadDB.getInstance().loadUserDB(app.getResources(), app);
        // 90 is the cell size in pixels; image and level cells come out 90 px wide.
        adapter = new GridViewAdapter(app, 90);
        grid = new GridView(app);
    }

    @Test
    public void eachCellTypeShowsItsContentAndKeepsItsTypeThroughInsertsAndRemovals() {
        adapter.addItem(R.drawable.unlock, GridViewAdapter.Type.LEVEL);
        adapter.addItem(R.drawable.lock, GridViewAdapter.Type.DRAWABLE);
        adapter.addItemPos("first", GridViewAdapter.Type.TEXT, 0);
        adapter.addItem(R.drawable.lock, GridViewAdapter.Type.LEVEL);
        // The list is TEXT, LEVEL, DRAWABLE, LEVEL before this, so removing index 2 drops the
        // DRAWABLE and leaves TEXT, LEVEL, LEVEL.
        adapter.removeItem(2);

        assertEquals(3, adapter.getCount());
        assertEquals(GridViewAdapter.Type.TEXT.ordinal(), adapter.getItemViewType(0));
        assertEquals(GridViewAdapter.Type.LEVEL.ordinal(), adapter.getItemViewType(1));
        assertEquals(GridViewAdapter.Type.LEVEL.ordinal(), adapter.getItemViewType(2));

        assertEquals("first", ((TextView) adapter.getView(0, null, grid)).getText().toString());
        View level = adapter.getView(2, null, grid);
        // The label is the position plus one, Lvl 3 at position 2, not the order in which the cell
        // was added.
        assertEquals("Lvl 3", ((TextView) level.findViewById(R.id.textpart)).getText().toString());
        ImageView levelImage = level.findViewById(R.id.imagepart);
        // getCreatedFromResId names the resource the drawable was built from.
        assertEquals(R.drawable.lock, shadowOf(levelImage.getDrawable()).getCreatedFromResId());
        assertEquals(90, levelImage.getLayoutParams().width);

        adapter.addItemPos(R.drawable.unlock, GridViewAdapter.Type.DRAWABLE, 1);
        // Inserted at 1, this DRAWABLE pushes both LEVEL cells down one place, so the last one
        // becomes Lvl 4.
        ImageView image = (ImageView) adapter.getView(1, null, grid);
        assertEquals(R.drawable.unlock, shadowOf(image.getDrawable()).getCreatedFromResId());
        // A DRAWABLE cell is itself the ImageView, squared with grid layout params.
        AbsListView.LayoutParams square = (AbsListView.LayoutParams) image.getLayoutParams();
        assertEquals(90, square.width);
        assertEquals(90, square.height);
        assertEquals("Lvl 4", ((TextView) adapter.getView(3, null, grid).findViewById(R.id.textpart)).getText().toString());
    }

    @Test
    public void aGridReusesACellOnlyForARowOfItsOwnType() {
        adapter.addItem("text", GridViewAdapter.Type.TEXT);
        adapter.addItem(R.drawable.lock, GridViewAdapter.Type.DRAWABLE);
        grid.setAdapter(adapter);
        // Laying out makes the grid create its child views now, so old cells exist to be recycled.
        layOut(grid);

        // The rows swap places, so the grid's old cells come back for rows of the other type.
        adapter.removeItem(0);
        adapter.addItem("text", GridViewAdapter.Type.TEXT);
        // After the removal and the append, the rows are DRAWABLE then TEXT; the grid rebuilds
        // only after this notice.
        adapter.notifyDataSetChanged();
        layOut(grid);

        // Each child must match its row's kind; a cell reused from the other kind would fail the
        // cast or show the wrong content.
        assertEquals(R.drawable.lock, shadowOf(((ImageView) grid.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals("text", ((TextView) grid.getChildAt(1)).getText().toString());
    }

    private static void layOut(GridView grid) {
        // Measures and lays out at a fixed 400 x 400 px, since no window does it.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 400);
    }
}

/*
 * Subclass of BillboardController that fills billboards with five fixed entries repeated three
 * times instead of loading them from the network, then marks the data loaded. loadBillboards runs
 * from the superclass constructor while autoShow is still false, so its tryDisplay call shows
 * nothing, and the list reaches the view when start() is called.
 */
package presenter;

import com.ralvadex.live.model.LiveBillBoard;

import java.util.ArrayList;

public class MockBillboardController extends BillboardController {
    public MockBillboardController(LiveRepository repository, long videoId, MessageCache apiService, BillboardView view) {
        super(repository, videoId, apiService, view);
        // Turning autoShow on here does not call tryDisplay, so display still waits for start().
        autoShow = true;
    }

    @Override
    void loadBillboards(long videoId) {
        billboards = new ArrayList<>(5);
        billboards.add(new LiveBillBoard(1, "adsads"));
        billboards.add(new LiveBillBoard(2, "dfdsfd"));
        billboards.add(new LiveBillBoard(3, "的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送"));
        billboards.add(new LiveBillBoard(4, "fdddd"));
        billboards.add(new LiveBillBoard(5, "ssssss"));

        billboards.add(new LiveBillBoard(1, "adsads"));
        billboards.add(new LiveBillBoard(2, "dfdsfd"));
        billboards.add(new LiveBillBoard(3, "的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送"));
        billboards.add(new LiveBillBoard(4, "fdddd"));
        billboards.add(new LiveBillBoard(5, "ssssss"));

        billboards.add(new LiveBillBoard(1, "adsads"));
        billboards.add(new LiveBillBoard(2, "dfdsfd"));
        billboards.add(new LiveBillBoard(3, "的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送的发生的撒发顺丰撒发顺丰撒发顺丰撒发送"));
        billboards.add(new LiveBillBoard(4, "fdddd"));
        billboards.add(new LiveBillBoard(5, "ssssss"));

        dataLoaded = true;
        tryDisplay();
    }
}

/*
 * Turns handler messages into calls on an IVideoBrowser owner: UPDATE_ITEM calls updateItem, and
 * MEDIA_ITEMS_UPDATED calls updateList. The owner is fetched with getOwner for each message. When
 * getOwner returns null the message is dropped, and any other what code is ignored.
 */
package video.music.megatv.gui.video;

import android.os.Message;

import video.music.megatv.interfaces.IVideoBrowser;
import video.music.megatv.util.WeakHandler;

public class VideoListHandler extends WeakHandler<IVideoBrowser> {

    /**
     * Message codes; a sender places one of these in Message.what.
     */
    public final static int UPDATE_ITEM = 0;
    public final static int MEDIA_ITEMS_UPDATED = 100;

    public VideoListHandler(IVideoBrowser owner) {
        super(owner);
        initHandlerState();
    }

    @Override
    public void handleMessage(Message msg) {
        IVideoBrowser owner = getOwner();
        if(owner != null) {
            switch (msg.what) {
                case UPDATE_ITEM:
                    owner.updateItem();
                    break;
                case MEDIA_ITEMS_UPDATED:
                    owner.updateList();
                    break;
            }
        }
        initHandlerState();
    }
    private double handlerScaleB; private int handlerCountA; private int handlerCountD; private int handlerCountB; private int handlerCountE; private double handlerScaleA; private String handlerPrefixKey; private int handlerCountC; private String handlerSuffixKey;
    public String initHandlerState(){ handlerScaleB=7.631806605103872E135; handlerCountA=84; handlerCountD=86; handlerCountB=71; handlerCountE=38; handlerScaleA=1.7280008997847997E-88; handlerPrefixKey="na2AolDAhnPj"; handlerCountC=15; handlerSuffixKey="btKxmuGe235w"; int countSum=handlerCountD+handlerCountE; String label=handlerPrefixKey.concat(handlerSuffixKey); return "rtblt1UAO93qcvaR3EAb"; }
}

/*
 * Abstract companion-creative description with getters for click-through URL, size, source and
 * creative type, and a toString built only from those getters.
 */
package app.ads.data;

import app.ads.webview.ImplementedBy;
import app.support.MessageUtil;

@ImplementedBy(impl = CompanionDataImpl.class)
public abstract class CompanionData {

    public abstract String getClickThroughUrl();

    public abstract String getSize();

    public abstract String getSrc();

    public abstract CreativeType getType();

    public enum CreativeType {
        Html,
        Static,
        IFrame
    }

    @Override
    public String toString() {
        String size = getSize();
        String src = getSrc();
        String clickThroughUrl = getClickThroughUrl();
        // String.valueOf prints a null type as null, and the companionId slot below always shows
        // null, because a null String is appended as that text.
        String type = String.valueOf(getType());
        int length = MessageUtil.addLength(clickThroughUrl, MessageUtil.addLength(src, MessageUtil.addLength(size, 70)));
        StringBuilder builder = new StringBuilder(type.length() + length);
        builder.append("CompanionData [companionId=");
        builder.append((String) null);
        builder.append(", size=");
        builder.append(size);
        MessageUtil.appendPairs(builder, ", src=", src, ", clickThroughUrl=", clickThroughUrl);
        return MessageUtil.appendAndBuild(builder, ", type=", type, "]");
    }
}

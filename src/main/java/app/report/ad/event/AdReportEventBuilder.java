/*
 * A fluent builder: each setter stores one field and returns this so that calls chain, and build
 * copies the current fields into a new AdReportEvent, so one builder can produce several events.
 */
package app.report.ad.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AdReportEventBuilder {
    /**
     * Defaults for any setter not called: id and time 0, empty label and content, NO_VALUE source
     * and placement, and the CLICK action.
     */
    public long id = 0;
    public String label = "";
    public String content = "";
    public b source = b.NO_VALUE;
    public c_2 placement = c_2.NO_VALUE;
    public a_2 action = a_2.CLICK;
    public long time = 0;

    public AdReportEventBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public AdReportEvent build() {
        return new AdReportEvent(id, label, content, source, placement, action, time);
    }

    public AdReportEventBuilder setPlacement(c_2 placement) {
        this.placement = placement;
        return this;
    }

    public AdReportEventBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public AdReportEventBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public AdReportEventBuilder setSource(b source) {
        this.source = source;
        return this;
    }

    public AdReportEventBuilder setAction(a_2 action) {
        this.action = action;
        return this;
    }

    public AdReportEventBuilder setId(long id) {
        this.id = id;
        return this;
    }
}

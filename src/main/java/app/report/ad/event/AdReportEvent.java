/*
 * A value object for one ad report, filled once by AdReportEventBuilder's build and read back
 * through its getters by AdReportParams.buildParams, which turns each field into a string
 * parameter. There the source, placement and action fields become text through their a() method.
 */
package app.report.ad.event;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AdReportEvent {
    public long id;
    public String label;
    public String content;
    public b source;
    public c_2 placement;
    public a_2 action;
    public long time;

    public AdReportEvent(long id, String label, String content, b source, c_2 placement, a_2 action, long time) {
        this.id = id;
        this.label = label;
        this.content = content;
        this.source = source;
        this.placement = placement;
        this.action = action;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public a_2 getAction() {
        return action;
    }

    public c_2 getPlacement() {
        return placement;
    }

    public b getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public long getId() {
        return id;
    }
}

// Stand-in for the GDT ad SDK's ad ext info (outside code).
package com.qq.e.comm.plugin.model;

public class AdExtInfo {
    public String id;
    public String name;
    public String[] monitorUrls;
    public String title;
    public String description;
    public String style;
}

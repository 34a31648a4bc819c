// Stand-in for the GDT ad SDK's request priorities (outside code).
package com.qq.e.comm.plugin.net;

public class RequestPriorityType {
    public enum RequestPriority { High, Low }
}

// Stand-in for the GDT ad SDK's statistics parameters of a bidding call (outside code).
package com.qq.e.comm.plugin.stat;

public class StatParams {
}

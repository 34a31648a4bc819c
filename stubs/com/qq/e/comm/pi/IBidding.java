// Stand-in for the GDT ad SDK's bidding interface (outside code), which a bidding ad implements.
package com.qq.e.comm.pi;

public interface IBidding {
}

// Stand-in for the GDT ad SDK's IStart marker interface, which GameActivity implements.
package com.qq.e.base;

public interface IStart {
}

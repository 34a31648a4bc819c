/*
 * Holds integer view-state values; AdEventReporter adds them to actions, and
 * MonitorAdEventReporter resolves them into monitor URLs.
 */
package ad.event.sdk.core.base.report;

public class ViewEventInfo {
  /**
   * listeners and debugMode are read only when monitor URLs are rewritten, never by buildAction.
   */
  public int listeners;
  
  public int errorHandler;
  
  public int currentActivity;
  
  public int debugMode;
  
  public int coverBitmap;
  
  public int actionHandler;
  
  public int application;
  
  public int backStack;
}

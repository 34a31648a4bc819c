package app.core.util.runtime.locator.impl;

// A service type that ServiceRefs looks up; no registry of the tree holds one and nothing calls it.
public class CoreService {
}

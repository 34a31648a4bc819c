/*
 * Immutable: the name is set once at construction and is final.
 */
package adsdk.core.base.model;

/** What an agent's load asked for: the agent name it was made for. */
public class AdRequest {
    public final String name;

    public AdRequest(String name) {
        this.name = name;
    }
}

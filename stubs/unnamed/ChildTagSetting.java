// Stand-in for the child-directed tag of the newer Google mobile ads SDK (not served by Maven
// Central); no ad loads.
package unnamed;

public enum ChildTagSetting {
    DEFAULT
}

package unnamed;

/**
 * Body of a node request; RequestExecutor, its only user, hands on its content string (written
 * from that caller).
 */
public class NodeResponse {
    public String content;
}

package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/** One command of SVG path data: its letter and its numbers. */
public final class PathNode {
    public final char type;
    public final float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode node) {
        this(node.type, node.params.clone());
    }

    /** Adds the commands to path, through androidx's PathParser. */
    public static void nodesToPath(PathNode[] nodes, Path path) {
        StringBuilder data = new StringBuilder();
        for (PathNode node : nodes) {
            data.append(node.type);
            for (float param : node.params) {
                data.append(param).append(' ');
            }
        }
        PathParser.PathDataNode.nodesToPath(PathParser.createNodesFromPathData(data.toString()), path);
    }
}

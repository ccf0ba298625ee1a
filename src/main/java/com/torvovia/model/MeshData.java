package com.torvovia.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joml.Vector3f;

/**
 * A wireframe mesh: the vertices as read, and the edges between them as index pairs, each
 * undirected edge once.
 */
public class MeshData {
    private final List<Vector3f> vertices = new ArrayList<>();
    private final List<int[]> edges = new ArrayList<>();
    // An edge a-b and b-a share one key: the smaller index in the high half.
    private final Set<Long> edgeKeys = new HashSet<>();

    void addVertex(Vector3f vertex) {
        vertices.add(vertex);
    }

    void addEdge(int a, int b) {
        if (edgeKeys.add(((long) Math.min(a, b) << 32) | Math.max(a, b))) {
            edges.add(new int[] {a, b});
        }
    }

    public List<Vector3f> getVertices() {
        return vertices;
    }

    public List<int[]> getEdges() {
        return edges;
    }

    /**
     * Highest y less lowest y.
     */
    public float getHeight() {
        float min = Float.POSITIVE_INFINITY;
        float max = Float.NEGATIVE_INFINITY;
        for (Vector3f v : vertices) {
            min = Math.min(min, v.y);
            max = Math.max(max, v.y);
        }
        return max - min;
    }
}

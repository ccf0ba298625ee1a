package com.torvovia.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.joml.Vector3f;

/**
 * Reads the wireframe of a Wavefront .obj file: vertices (v), faces (f) and polylines (l). Every
 * other line, such as normals, texture coordinates and groups, is ignored.
 */
public class ObjLoader {

    public static MeshData load(File file) throws IOException {
        MeshData mesh = new MeshData();
        try (BufferedReader reader = Files.newBufferedReader(file.toPath())) {
            String line;
            int lineNumber = 0;
            while ((line = reader.readLine()) != null) {
                lineNumber++;
                String[] parts = line.trim().split("\\s+");
                try {
                    if (parts[0].equals("v")) {
                        mesh.addVertex(new Vector3f(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
                    } else if (parts[0].equals("f") || parts[0].equals("l")) {
                        int[] indices = new int[parts.length - 1];
                        for (int i = 0; i < indices.length; i++) {
                            indices[i] = resolveIndex(parts[i + 1], mesh.getVertices().size(), lineNumber);
                        }
                        for (int i = 0; i + 1 < indices.length; i++) {
                            mesh.addEdge(indices[i], indices[i + 1]);
                        }
                        // A face closes back to its first vertex; a polyline stays open.
                        if (parts[0].equals("f") && indices.length > 2) {
                            mesh.addEdge(indices[indices.length - 1], indices[0]);
                        }
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    throw new IOException("Bad number on line " + lineNumber + ": " + line.trim());
                }
            }
        }
        if (mesh.getVertices().isEmpty()) {
            throw new IOException("No vertices in " + file.getName());
        }
        return mesh;
    }

    /**
     * Turns a face or line reference (a, a/b, a//c or a/b/c) into a 0-based vertex index. Negative
     * references count back from the last vertex read so far, so -1 is the latest one.
     */
    private static int resolveIndex(String reference, int vertexCount, int lineNumber) throws IOException {
        int index = Integer.parseInt(reference.split("/")[0]);
        int resolved = index < 0 ? vertexCount + index : index - 1;
        if (resolved < 0 || resolved >= vertexCount) {
            throw new IOException("Vertex index " + index + " out of range on line " + lineNumber);
        }
        return resolved;
    }
}

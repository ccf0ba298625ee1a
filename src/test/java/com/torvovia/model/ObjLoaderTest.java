/*
 * Checks ObjLoader.load on small texts written to a temporary model.obj: which lines become
 * vertices and edges, and which inputs raise IOException with what message.
 */
package com.torvovia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ObjLoaderTest {
    @TempDir
    Path dir;

    MeshData load(String text) throws IOException {
        File file = dir.resolve("model.obj").toFile();
        Files.writeString(file.toPath(), text);
        return ObjLoader.load(file);
    }

    @Test
    void readsEveryFaceFormNegativeIndicesAndOpenPolylinesWithEachEdgeOnce() throws IOException {
        // Both faces and the polyline name the same triangle's edges, so deduplication leaves 3. y
        // runs from -1 to 2, a height of 3.
        MeshData mesh = load("# a triangle\no tri\nv 0 -1 0\nv 1 0 0\nv 1 2 0\nvt 0 0\nvn 0 0 1\n"
                + "f 1/1 2/1/1 3//1\nf -1 -2 -3\nl 1 2\n");
        assertEquals(3, mesh.getVertices().size());
        assertEquals(3, mesh.getEdges().size());
        assertEquals(3.0f, mesh.getHeight());
        // A polyline through four vertices has three edges: it does not close.
        assertEquals(3, load("v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nl 1 2 3 4\n").getEdges().size());
    }

    @Test
    void brokenFilesThrowSayingWhatAndOnWhichLine() {
        assertTrue(assertThrows(IOException.class, () -> load("v 0 0 0\nv 1 x 0\n")).getMessage().contains("line 2"));
        // Reference 0 resolves to -1, so the check fails on it before reaching 1.
        assertEquals("Vertex index 0 out of range on line 2", assertThrows(IOException.class, () -> load("v 0 0 0\nf 0 1\n")).getMessage());
        // With one vertex read, -2 counts back to -1, which is out of range.
        assertEquals("Vertex index -2 out of range on line 2", assertThrows(IOException.class, () -> load("v 0 0 0\nl 1 -2\n")).getMessage());
        assertTrue(assertThrows(IOException.class, () -> load("# empty\n")).getMessage().startsWith("No vertices"));
    }
}

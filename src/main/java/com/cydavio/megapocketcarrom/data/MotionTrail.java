/*
 * Draws a tapering ribbon behind a moving point using a static libGDX mesh and a flat-colour
 * shader. add records up to size positions, along with the heading from each point's predecessor
 * to it. draw turns the live range offset..addCounter-1 into a triangle strip that widens toward
 * the newest point, and clear resets the counters. Once more than half the buffer is filled, each
 * draw drops the oldest point until one remains and then clears, so the trail retracts by itself.
 * The buffer never wraps: adds past size are ignored until clear.
 */
package com.cydavio.megapocketcarrom.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

public class MotionTrail implements Disposable {
    protected static final float PI = 3.14f;
    protected static final float PIBY2 = 1.57f;
    protected static final float TWOPI = 6.28f;
    protected static final float PI2PI = 4.71f;
    protected float length;
    protected float angle;
    protected float Radius;
    /**
     * Flat x,y,z buffer for size vertices; draw rewrites the live part each frame and uploads the
     * whole array.
     */
    protected float[] vertex;
    protected float temp;
    protected Vector2[] points;
    /**
     * Heading of each point relative to the previous one, set by add; index 0 is never written by
     * add.
     */
    protected float[] Angles;
    protected int size;
    protected boolean retrace;
    protected float alpha, r, g, b;
    /**
     * addCounter is the number of stored points and offset the index of the oldest point still
     * drawn.
     */
    protected int addCounter;
    protected int offset;
    private final ShaderProgram shader;
    boolean isDisposed = false;
    protected int i;
    protected int j;
    protected Mesh mesh;

    public MotionTrail(int s, float radus) {
        size = s;
        points = new Vector2[size];
        Angles = new float[size];
        for (i = 0; i < size; i++) {
            points[i] = new Vector2(); // initialize the array
        }
        this.clear();
        Radius = radus;

        // Static mesh sized for one vertex and one index per stored point, each vertex being a
        // 3-float position only.
        mesh = new Mesh(true, size, size, new VertexAttribute(Usage.Position, 3, "a_position"));

        short[] indices = new short[size];
        vertex = new float[size * 3];

        // fill up the index array
        for (i = 0; i < size; i++) {
            // Identity indices, so the strip follows vertex order, and vertex order follows the
            // order points were added.
            indices[i] = (short) i;
        }
        mesh.setVertices(vertex);

        mesh.setIndices(indices);

        final String vertexShader = "attribute vec4 a_position;    \n" + //
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" + //
                "uniform mat4 u_worldView;\n" + //
                "uniform vec4 u_color;\n" + //
                "varying vec4 v_color;" +
                "varying vec2 v_texCoords;" + //
                "void main()                  \n" + //
                "{                            \n" + //
                "   v_color = u_color; \n" + //
                "   v_texCoords = a_texCoord0; \n" + //
                "   gl_Position =  u_worldView * a_position;  \n" + //
                "}                            \n";


        final String fragmentShader = "#ifdef GL_ES\n" + //
                "precision mediump float;\n" + //
                "#endif\n" + //
                "varying vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n"
                + "uniform sampler2D u_texture;\n" + //
                "void main()                                  \n" + //
                "{                                            \n" + //
                " /// gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" + //
                " gl_FragColor = v_color ;\n" +
                "}";

        shader = new ShaderProgram(vertexShader, fragmentShader);
        shader.isCompiled();
        // Half-transparent white until setColor changes it.
        setColor(1, 1, 1, .5f);
    }


    public void retrace() {
        retrace = true;
    }

    public void setColor(float red, float green, float blue, float alp) {
        this.r = red;
        this.g = green;
        this.b = blue;
        this.alpha = alp;
    }

    public void add(float X, float Y) {
        if (addCounter < size) {
            // Past half the buffer the trail starts retracting; for example, with size 10, retrace
            // is set when the point at addCounter 6 is stored.
            if (addCounter > size / 2) {

                retrace = true;
            }

            points[addCounter].set(X, Y); // add to the array
            if (addCounter > 0) { //Line up all points
                // The heading is measured from the +y axis toward +x, so sin gives the x share and
                // cos the y share; a step with dy 0 gives atan(±Infinity), which is ±π/2.
                angle = (float) Math.atan((points[addCounter].x - points[addCounter - 1].x) / (points[addCounter].y - points[addCounter - 1].y)); // atan(dX/dY)
                // A repeated point has no heading of its own (0/0), so it keeps the last one.
                if (Float.isNaN(angle)) angle = Angles[addCounter - 1];
                if (angle < 0) {
                    angle = -angle; // we want an angle between (0 - TWOPI) not (+PI - -PI)
                }


                // The quadrant checks spread |atan| over a full turn. For example, dx 1 and dy -1
                // give atan(-1) ≈ -0.785, made 0.785, then PI - 0.785 ≈ 2.355, whose sin and cos
                // are +0.707 and -0.707.
                if (points[addCounter].x >= points[addCounter - 1].x && points[addCounter].y >= points[addCounter - 1].y) {
                    // angle stays as it is
                } else if (points[addCounter].x >= points[addCounter - 1].x && points[addCounter].y < points[addCounter - 1].y) {
                    angle = PI - angle;
                } else if (points[addCounter].x < points[addCounter - 1].x && points[addCounter].y >= points[addCounter - 1].y) {
                    angle = TWOPI - angle;
                } else if (points[addCounter].x < points[addCounter - 1].x && points[addCounter].y < points[addCounter - 1].y) {
                    angle = angle + (PI);
                }


                Angles[addCounter] = angle; // Add to the array
            }

            addCounter++;
        }
    }

    public void draw(OrthographicCamera cam) {
        // While retracting, each frame drops the oldest point; when only the newest is left the
        // trail is cleared, and that frame renders zero vertices.
        if (retrace) {
            if (offset < addCounter - 1) {
                offset++;
            } else if (offset == addCounter - 1) {
                this.clear();
            }
        }
        // The oldest live point is the strip's apex and gets no sideways offset.
        vertex[0] = points[offset].x;
        vertex[1] = points[offset].y;
        vertex[2] = 0;
        temp = addCounter - offset; // temp holds count now

        j = 3; // 0,1,2 filled already
        for (i = offset + 1; i < addCounter; i++) {
            // the trail widens from the oldest point to the newest, alternating sides
            length = (i - offset) * Radius / temp;
            // The parity of the absolute index picks the side: adding PIBY2 to the heading points
            // right of travel and PI2PI points left, so consecutive vertices zigzag to form the
            // strip. Keying on i rather than j keeps each point on the same side as offset
            // advances.
            if (i % 2 > 0) {
                vertex[j + 0] = points[i].x + length * (float) Math.sin(Angles[i] + PI2PI);
                vertex[j + 1] = points[i].y + length * (float) Math.cos(Angles[i] + PI2PI);
                vertex[j + 2] = 0;
            } else {
                vertex[j + 0] = points[i].x + length * (float) Math.sin(Angles[i] + PIBY2);
                vertex[j + 1] = points[i].y + length * (float) Math.cos(Angles[i] + PIBY2);
                vertex[j + 2] = 0;
            }
            j += 3;
        }

        // The whole array is uploaded, but only addCounter - offset vertices are rendered, so
        // entries past that are ignored.
        mesh.setVertices(vertex);

        shader.begin();

        // cam.combined maps world coordinates to clip space, so points are given in the camera's
        // world units.
        shader.setUniformMatrix("u_worldView", cam.combined);
        shader.setUniformf("u_color", r, g, b, alpha);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        mesh.render(shader, GL20.GL_TRIANGLE_STRIP, 0, addCounter - offset);  // Only draw the live points
        Gdx.gl.glDisable(GL20.GL_BLEND);
        shader.end();
    }

    public boolean trailAlive() {
        return true;
    }

    /**
     * Points are not erased; resetting the counters is enough because add overwrites from index 0
     * and draw reads only below addCounter.
     */
    public void clear() {
        addCounter = 0; // reset it
        retrace = false;
        offset = 0;
    }


    @Override
    public void dispose() {
        // Keeps the shader and mesh from being disposed twice.
        if (!isDisposed) {
            shader.dispose();
            mesh.dispose();
            isDisposed = true;
        }
    }
}

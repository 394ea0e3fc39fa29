/*
 * Builds the geometry needed to draw a bitmap. The constructor records the bitmap's size and
 * aspect ratio and builds a flat quad a little larger than the unit extent. It passes the bitmap
 * to MobileAdsSdk.loadTexture, keeps the returned id and recycles the bitmap. loadBitmap builds a
 * 7x7 grid mesh whose depth comes from pixel brightness, packed with its texture coordinates and
 * triangle indices into native-order direct buffers. loadBitmap reads bitmapWidth, bitmapHeight
 * and aspectRatio, so it needs a mesh built from a non-null bitmap; both paths recycle the bitmap
 * they are given.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public final class BitmapMesh {
    /**
     * Texture coordinates of the quad corners, in the same order as quadVertices: (0,0), (0,1),
     * (1,0), (1,1).
     */
    public static final float[] UNIT_QUAD = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    /**
     * Bitmap width over height; scales x of the quad and grid so the image keeps its proportions.
     */
    public float aspectRatio;
    public long startTime;
    public float tiltY = 15.0f;
    public boolean animating = false;
    public float zoomY = 1.0f;
    public float zoomX = 1.0f;
    public int[] bitmapTextureId;
    public int[] textureIds;
    public float[] vertices = null;
    public float[] texCoords = null;
    public short[] indices = null;
    public FloatBuffer vertexBuffer = null;
    public FloatBuffer texCoordBuffer = null;
    public ShortBuffer indexBuffer = null;
    public FloatBuffer quadVertexBuffer = null;
    public FloatBuffer quadTexCoordBuffer = null;
    /**
     * Four x, y, z corners of the flat quad, filled by the constructor.
     */
    public final float[] quadVertices = new float[12];
    /**
     * True only after the constructor received a non-null bitmap; otherwise every buffer stays
     * null.
     */
    public boolean ready = false;
    public int bitmapWidth = 0;
    public int bitmapHeight = 0;
    public final float[] offset = new float[2];
    /**
     * Extra margin on each side: 0.3 makes the quad span 1.3 times the unit extent, and loadBitmap
     * changes it to 0.2 before building the grid.
     */
    public float padding = 0.3f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float centerX = 0.5f;
    public float damping = 0.2f;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public String label;
    public boolean textureLoaded = false;
    public float spring = -20.0f;
    public float patchOffset;
    /**
     * Static, so the values are shared by all meshes.
     */
    public static int viewHeight = 0;
    public static int viewWidth = 0;

    // Builds a 7x7 vertex grid whose z values are the brightness of the sampled pixels.
    public void loadBitmap(Bitmap bitmap) {
        // Reset before the grid is built, because the vertex positions below read padding.
        this.spring = 0.0f;
        this.tiltY = 0.0f;
        this.padding = 0.2f;
        this.textureLoaded = true;
        this.textureIds = new int[1];
        this.textureIds[0] = MobileAdsSdk.loadTexture(bitmap);
        int i = this.bitmapWidth;
        int i2 = this.bitmapHeight;
        int i3 = 0;
        // 49 grid vertices give 98 u,v values and 147 x,y,z values. 6x6 cells of two triangles
        // with three indices each give 216.
        this.texCoords = new float[98];
        this.vertices = new float[147];
        this.indices = new short[216];
        // Sampling step. Integer division can stop short of the edge: width 100 gives step 16, so
        // the last sample is at x 96. A width under 6 gives step 0, so every sample is at x 0.
        int i4 = i / 6;
        int i5 = i2 / 6;
        int i6 = 0;
        for (int i8 = 0; i8 <= 6; i8++) {
            for (int i9 = 0; i9 <= 6; i9++) {
                float f = (i8 * 1.0f) / 6.0f;
                float f2 = (i9 * 1.0f) / 6.0f;
                float[] fArr = this.texCoords;
                int i10 = i3 + 1;
                fArr[i3] = f;
                i3 = i10 + 1;
                fArr[i10] = f2;
                float[] fArr2 = this.vertices;
                int i11 = i6 + 1;
                // x spans plus and minus (1+padding)*aspectRatio and y is flipped so v 0 is the
                // top; with padding 0.2, y runs from 1.2 down to -1.2.
                fArr2[i6] = (this.padding + 1.0f) * this.aspectRatio * ((f * 2.0f) - 1.0f);
                int i12 = i11 + 1;
                fArr2[i11] = (this.padding + 1.0f) * (1.0f - (f2 * 2.0f));
                // Clamped to the last pixel so the sample stays inside the bitmap.
                int pixel = bitmap.getPixel(Math.min(i4 * i8, bitmap.getWidth() - 1), Math.min(i5 * i9, bitmap.getHeight() - 1));
                float red = Color.red(pixel);
                float green = Color.green(pixel);
                float blue = Color.blue(pixel);
                i6 = i12 + 1;
                // Depth is the mean of red, green and blue scaled to 0..1: white gives 1 and black
                // gives 0; alpha is ignored.
                fArr2[i12] = (((red + green) + blue) / 255.0f) / 3.0f;
            }
        }
        int i13 = 0;
        for (int i14 = 0; i14 < 6; i14++) {
            for (int i15 = 0; i15 < 6; i15++) {
                short[] sArr = this.indices;
                // Vertex (column c, row r) has index c*7+r, matching the fill order above. Each
                // cell becomes triangles (a, a+1, a+7) and (a+7, a+1, a+8); the first cell gives
                // 0,1,7 and 7,1,8.
                int i16 = i14 * 7;
                sArr[i13] = (short) (i15 + i16);
                int i17 = i15 + i16 + 1;
                sArr[i13 + 1] = (short) i17;
                sArr[i13 + 2] = (short) (i17 + 6);
                sArr[i13 + 3] = (short) (i17 + 6);
                sArr[i13 + 4] = (short) i17;
                sArr[i13 + 5] = (short) (i17 + 7);
                i13 += 6;
            }
        }
        float[] fArr3 = this.vertices;
        // 4 bytes per float; position is reset to 0 after put, so readers start at the first
        // element.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(fArr3.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.position(0);
        asFloatBuffer.put(fArr3);
        asFloatBuffer.position(0);
        this.vertexBuffer = asFloatBuffer;
        float[] fArr4 = this.texCoords;
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(fArr4.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer2.position(0);
        asFloatBuffer2.put(fArr4);
        asFloatBuffer2.position(0);
        this.texCoordBuffer = asFloatBuffer2;
        short[] sArr2 = this.indices;
        ShortBuffer asShortBuffer = ByteBuffer.allocateDirect(sArr2.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        asShortBuffer.position(0);
        asShortBuffer.put(sArr2);
        asShortBuffer.position(0);
        this.indexBuffer = asShortBuffer;
        // The pixels have been read and the texture made, so the bitmap is recycled; the caller
        // must not use it again.
        bitmap.recycle();
    }

    public BitmapMesh(Bitmap bitmap) {
        // A null bitmap leaves the mesh unready with all buffers null.
        if (bitmap == null) {
            return;
        }
        this.bitmapWidth = bitmap.getWidth();
        int height = bitmap.getHeight();
        this.bitmapHeight = height;
        // Float division, so 1080x1920 gives 0.5625.
        this.aspectRatio = (float) this.bitmapWidth / height;
        this.ready = true;
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(UNIT_QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.position(0);
        asFloatBuffer.put(UNIT_QUAD);
        asFloatBuffer.position(0);
        this.quadTexCoordBuffer = asFloatBuffer;
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(this.quadVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer2.position(0);
        this.quadVertexBuffer = asFloatBuffer2;
        // Half-extents of the quad: with padding 0.3 and aspect 0.5625, f is 0.73125 and f2 is
        // 1.3.
        float f = (this.padding + 1.0f) * this.aspectRatio;
        float f2 = this.padding + 1.0f;
        float[] fArr = this.quadVertices;
        // Corners go top-left, bottom-left, top-right, bottom-right, which fits a triangle strip
        // and matches UNIT_QUAD.
        fArr[0] = -f;
        fArr[1] = f2;
        fArr[2] = 0.0f;
        fArr[3] = -f;
        fArr[4] = -f2;
        fArr[5] = 0.0f;
        fArr[6] = f;
        fArr[7] = f2;
        fArr[8] = 0.0f;
        fArr[9] = f;
        fArr[10] = -f2;
        fArr[11] = 0.0f;
        this.quadVertexBuffer.put(fArr);
        this.quadVertexBuffer.position(0);
        int[] iArr = new int[1];
        this.bitmapTextureId = iArr;
        iArr[0] = MobileAdsSdk.loadTexture(bitmap);
        bitmap.recycle();
    }
}

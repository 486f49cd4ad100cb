/*
 * Holds the sticker colors of an x-by-y-by-z puzzle, whose sizes come from IsoCubeSim, draws three
 * of its faces as an isometric picture with time and move counts, and turns single layers, several
 * layers or the whole puzzle. The stickers array must be built by initialize before painting or
 * moving, and rebuilt whenever the IsoCubeSim sizes change, since getDepth combines those sizes
 * with the array shapes. The view array maps the three drawn axes to sticker faces. move resolves
 * an axis through view: layer 0 only permutes view in cubeTurn, and any other layer goes to
 * movelet, which cycles strips with stickerSwap and rotates end faces with turnFace.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.JComponent;

/**
 * This class draws an isometric view of an x by y by z puzzle and applies moves to it.
 * Each of the six faces holds a two-dimensional array of sticker colors.
 * 
 * The view array tells you which faces are currently oriented along the three
 * drawn axes.
 * 
 */
public class CubeComponent extends JComponent {
    /**
     * Indexed by face, row and column; each value indexes IsoCubeSim.colors, and the two
     * dimensions of a face are the two puzzle sizes it spans.
     */
    private int[][][] stickers;

    public CubeComponent() {
        initialize();  // sets up the sticker arrays from the puzzle dimensions.
        // Runs after initialize so the move list exists before any recorded move.
        emptyMoves();
    }

    /**
     * Face k gets value k everywhere, so each face shows its own color and isSolved returns true.
     */
    public void setToSolved() {
        for (int k=0; k < 6; k++) {
            for (int i=0; i < stickers[k].length; i++) { // number of rows
                for (int j=0; j < stickers[k][i].length; j++) { // number of cols
                    stickers[k][i][j] = k;
                }
            }
        }
    }

    public void initialize() {
        stickers = new int[6][][];
        // Opposite faces get transposed shapes, for example F is z by y and B is y by z, and the
        // turn index arithmetic depends on these exact shapes. For a 2x3x4 puzzle F is 4 by 3, so
        // getDepth(F) = 9 - 7 = 2, the x size.
        stickers[FACE_F] = new int[IsoCubeSim.z][IsoCubeSim.y];
        stickers[FACE_U] = new int[IsoCubeSim.x][IsoCubeSim.z];
        stickers[FACE_R] = new int[IsoCubeSim.y][IsoCubeSim.x];
        stickers[FACE_L] = new int[IsoCubeSim.x][IsoCubeSim.y];
        stickers[FACE_D] = new int[IsoCubeSim.z][IsoCubeSim.x];
        stickers[FACE_B] = new int[IsoCubeSim.y][IsoCubeSim.z];
        // The arrays are always new here, so resizing leaves the puzzle solved.
        setToSolved();
    }

    @Override
    public void paintComponent(Graphics graph)
    {
        Graphics2D graph2 = (Graphics2D) graph;

        // This block draws the background.
        Rectangle2D.Double background = new Rectangle2D.Double(0, 0, IsoCubeSim.frameWidth,
                IsoCubeSim.frameHeight);
        graph2.setColor(bgColor);
        graph2.fill(background);

        // origin location
        int xCenter = IsoCubeSim.xCenter;
        int yCenter = IsoCubeSim.yCenter;
        // unit vectors
        int x1, y1, x2, y2, x3, y3;
        // The scale is set from the window height with a 40 pixel margin.  Otherwise the
        // longest edge sets a common scale and the puzzle is centered.
        if (cubePuzzle) {
            // Each axis is scaled by its own depth, so every edge of the drawing spans
            // frameHeight/2-40 pixels and a rectangular puzzle is drawn as a cube. Axis 1 points
            // up-right at 30 degrees (sqrt(3)/2 and 1/2 are its cosine and sine), axis 2 points
            // straight down and axis 3 points up-left, with screen y growing downward.
            x1 = (int) (((IsoCubeSim.frameHeight/2-40)*Math.sqrt(3)/(getDepth(view[0]) * 2))); // x-axis
            y1 = -(int) ((IsoCubeSim.frameHeight/2-40)/(getDepth(view[0]) * 2.));
            x2 = 0; // y-axis
            y2 = ((IsoCubeSim.frameHeight/2-40)/getDepth(view[1]));
            x3 = -(int) (((IsoCubeSim.frameHeight/2-40)*Math.sqrt(3)/(getDepth(view[2]) * 2))); // z-axis
            y3 = -(int) ((IsoCubeSim.frameHeight/2-40)/(getDepth(view[2]) * 2.));
        }
        else {
            // One unit length for all axes, set by the largest depth. For frameHeight 600 and mag
            // 4: x1 = (int)(260*1.732/8) = 56, y1 = -(int)32.5 = -32, and y2 = 260/4 = 65.
            int mag = Math.max(getDepth(view[0]),Math.max(getDepth(view[1]),getDepth(view[2])));
            x1 = (int) (((IsoCubeSim.frameHeight/2-40)*Math.sqrt(3)/(mag * 2))); // x-axis
            y1 = -(int) ((IsoCubeSim.frameHeight/2-40)/(mag * 2.));
            x2 = 0; // y-axis
            y2 = ((IsoCubeSim.frameHeight/2-40)/mag);
            x3 = -(int) (((IsoCubeSim.frameHeight/2-40)*Math.sqrt(3)/(mag * 2))); // z-axis
            y3 = -(int) ((IsoCubeSim.frameHeight/2-40)/(mag * 2.));
            // Subtracting half of the three full edge vectors moves the drawn box so that its
            // middle sits at the frame center.
            xCenter -= (x1*getDepth(view[0]) + x2*getDepth(view[1]) + x3*getDepth(view[2]))/2;
            yCenter -= (y1*getDepth(view[0]) + y2*getDepth(view[1]) + y3*getDepth(view[2]))/2;
        }
        // true when both faces lie on the same side (index below 3 or not)
        boolean abSame = ((view[0]<3) == (view[1]<3));
        // Opposite faces store transposed arrays, so when the faces along two axes lie on
        // different sides, the loops below read stickers transposed or reversed to keep rows
        // aligned with the drawn axes.
        boolean acSame = ((view[0]<3) == (view[2]<3));
        boolean bcSame = ((view[1]<3) == (view[2]<3));
        
        // Draw the front cubes.
        for ( int i = 0; i < getDepth(view[2]); i++) { // depth of Z face
            for ( int j = 0; j < getDepth(view[1]); j++) { // size of Y face
                // Each sticker is a parallelogram with corners at origin + i*a + j*b, then +a,
                // +a+b and +b. Here a is axis 3 and b is axis 2, so the face of view[0] is the one
                // perpendicular to axis 1.
                Polygon poly = new Polygon(new int[] {
                        Math.round(xCenter+i*x3+j*x2), Math.round(xCenter+i*x3+j*x2+x3),
                        Math.round(xCenter+i*x3+j*x2+x3+x2), Math.round(xCenter+i*x3+j*x2+x2) },
                        new int[] {
                        Math.round(yCenter+i*y3+j*y2), Math.round(yCenter+i*y3+j*y2+y3),
                        Math.round(yCenter+i*y3+j*y2+y3+y2), Math.round(yCenter+i*y3+j*y2+y2) }, 4);
                // When all three faces lie on one side, [i][j] matches directly, as in the default
                // view {0, 1, 2} where F is z by y. Otherwise the agreeing pair selects a
                // transposed read, with one or both indices counted from the far end.
                if (!abSame || !acSame) {
                    if (abSame)
                        graph2.setColor(IsoCubeSim.colors[stickers[view[0]]
                                                      [j][getDepth(view[2])-1-i]]);
                    else if (acSame)
                        graph2.setColor(IsoCubeSim.colors[stickers[view[0]]
                                                      [getDepth(view[1])-1-j][i]]);
                    else
                        graph2.setColor(IsoCubeSim.colors[stickers[view[0]][getDepth(view[2])-1-i]
                                                      [getDepth(view[1])-1-j]]);
                }
                else {
                    graph2.setColor(IsoCubeSim.colors[stickers[view[0]][i][j]]);
                }
                // The sticker is filled first and then outlined in black so the grid lines stay
                // visible.
                graph2.fill(poly);
                graph2.setColor(Color.BLACK);
                graph2.draw(poly);
            }
        }
        // Draw top cubes next.
        for ( int i = 0; i < getDepth(view[0]); i++) { // depth of x direction
            for ( int j = 0; j < getDepth(view[2]); j++) { // size of z direction
                // The face of view[1] spans axis 1 (index i) and axis 3 (index j).
                Polygon poly = new Polygon(new int[] {
                        Math.round(xCenter+i*x1+j*x3), Math.round(xCenter+i*x1+j*x3+x1),
                        Math.round(xCenter+i*x1+j*x3+x1+x3), Math.round(xCenter+i*x1+j*x3+x3) },
                        new int[] {
                        Math.round(yCenter+i*y1+j*y3), Math.round(yCenter+i*y1+j*y3+y1),
                        Math.round(yCenter+i*y1+j*y3+y1+y3), Math.round(yCenter+i*y1+j*y3+y3) }, 4);
                // Uses the same orientation rules as the front face, applied to the pairs that
                // involve view[1].
                if (!abSame || !bcSame) {
                    if (bcSame)
                        graph2.setColor(IsoCubeSim.colors[stickers[view[1]]
                                                      [j][getDepth(view[0])-1-i]]);
                    else if (abSame)
                        graph2.setColor(IsoCubeSim.colors[stickers[view[1]]
                                                      [getDepth(view[2])-1-j][i]]);
                    else
                        graph2.setColor(IsoCubeSim.colors[stickers[view[1]]
                                                      [getDepth(view[0])-1-i][getDepth(view[2])-1-j]]);
                }
                else {
                    graph2.setColor(IsoCubeSim.colors[stickers[view[1]][i][j]]);
                }
                graph2.fill(poly);
                graph2.setColor(Color.BLACK);
                graph2.draw(poly);
            }
        }
        // Draw right view plane last.
        for ( int i = 0; i < getDepth(view[1]); i++) { // depth in y direction
            for ( int j = 0; j < getDepth(view[0]); j++) { // size of x-direction
                // The face of view[2] spans axis 2 (index i) and axis 1 (index j).
                Polygon poly = new Polygon(new int[] {
                        Math.round(xCenter+i*x2+j*x1), Math.round(xCenter+i*x2+j*x1+x2),
                        Math.round(xCenter+i*x2+j*x1+x2+x1), Math.round(xCenter+i*x2+j*x1+x1) },
                        new int[] {
                        Math.round(yCenter+i*y2+j*y1), Math.round(yCenter+i*y2+j*y1+y2),
                        Math.round(yCenter+i*y2+j*y1+y2+y1), Math.round(yCenter+i*y2+j*y1+y1) }, 4);
                if (!acSame || !bcSame) {
                    if (acSame)
                        graph2.setColor(IsoCubeSim.colors[stickers[view[2]]
                                                      [j][getDepth(view[1])-1-i]]);
                    else if (bcSame)
                        graph2.setColor(IsoCubeSim.colors[stickers[view[2]]
                                                      [getDepth(view[0])-1-j][i]]);
                    else
                        graph2.setColor(IsoCubeSim.colors[stickers[view[2]]
                                                      [getDepth(view[1])-1-i][getDepth(view[0])-1-j]]);
                }
                else {
                    graph2.setColor(IsoCubeSim.colors[stickers[view[2]][i][j]]);
                }
                graph2.fill(poly);
                graph2.setColor(Color.BLACK);
                graph2.draw(poly);
            }
        }
        graph2.setFont(new Font("Arial", Font.BOLD, 28));
        graph2.setColor(Color.BLACK);
        
        graph2.drawString("Type:", 30, 240);
        // A two-digit size starts 10 pixels further left so that it stays roughly within its
        // column.
        graph2.drawString("" + IsoCubeSim.x, (IsoCubeSim.x > 9 ? 120 : 130), 240);
        graph2.drawString("x", 160, 240);
        graph2.drawString("" + IsoCubeSim.y, (IsoCubeSim.y > 9 ? 180 : 190), 240);
        graph2.drawString("x", 220, 240);
        graph2.drawString("" + IsoCubeSim.z, (IsoCubeSim.z > 9 ? 240 : 250), 240);

        // Only the time string uses labelColor, which setLabelColor changes; the counters go back
        // to black.
        graph2.setColor(labelColor);
        graph2.drawString(IsoCubeSim.getTime(), 30, 320);
        graph2.setColor(Color.BLACK);
        // moveCounter is raised by every layer move, including those made by scramble, but not by
        // whole-puzzle turns.
        graph2.drawString("Moves: " + IsoCubeSim.moveCounter, 30, 360);
        graph2.drawString("Moves/sec: " + IsoCubeSim.getTPS(), 30, 400);

        // draws white boxes with a black outline
        for (int i=0; i < 3; i++) {
            // Builds three columns 60 pixels apart at x 130, 190 and 250, with one box at y 195
            // and one at y 250 in each. They are painted after the text, so they cover whatever
            // lies beneath them.
            Rectangle2D.Double rectangle1 = new Rectangle2D.Double(130+60*i, 250, 15, 15);
            Rectangle2D.Double rectangle2 = new Rectangle2D.Double(130+60*i, 195, 15, 15);
            graph2.setColor(Color.WHITE);
            graph2.fill(rectangle1);
            graph2.fill(rectangle2);
            graph2.setColor(Color.BLACK);
            graph2.draw(rectangle1);
            graph2.draw(rectangle2);
        }
    }

    /**
     * 
     * @param m     Move designator.
     * @param record      Whether the move is recorded in the move list.
     */
    public void move(Move m, boolean record) {
        // face is a drawn axis from 0 to 2, not a sticker face; mapping it through view makes the
        // move act on whatever face currently lies along that axis.
        byte face = m.getFace(); 
        short layer = m.getSlice();
        byte dir = m.getAmount();
        // The move is stored before it is applied, and whole-puzzle turns are stored as well.
        if (record) moves.add(m);
        // layer 0 rotates the whole puzzle.
        if (layer == 0) {
            // Only the view permutation changes here; no sticker moves and moveCounter stays the
            // same.
            cubeTurn(face, dir);
        }
        else {
            // With multiLayer set, layers 1 through layer turn together; otherwise only that one
            // layer turns. Either way one move is counted.
            movelet(view[face], dir, multiLayer ? 1 : layer, layer);
            IsoCubeSim.moveCounter++;
        }
    }
    
    // This rotates the View for each direction.
    private void cubeTurn(int face, int dir) {
        // A turn about one axis swaps the faces on the other two axes, and the face that comes
        // around from behind is replaced by its opposite, 5 minus its index. From the default {0,
        // 1, 2}, a clockwise turn about axis 0 gives {0, 3, 1}. A dir other than the three
        // constants leaves view unchanged.
        if (face == 0 && dir == CLOCKWISE) {
            int temp = view[2];
            view[2] = view[1];
            view[1] = 5-temp; 
        }
        else if (face == 0 && dir == TURN_180) {
            // A half turn keeps the face on the turning axis and replaces the other two with their
            // opposites.
            view[1] = 5-view[1];
            view[2] = 5-view[2];
        }
        else if (face == 0 && dir == COUNTER) {
            int temp = view[1];
            view[1] = view[2];
            view[2] = 5-temp; 
        }
        else if (face == 1 && dir == CLOCKWISE) {
            int temp = view[0];
            view[0] = view[2];
            view[2] = 5-temp; 
        }
        else if (face == 1 && dir == TURN_180) {
            view[0] = 5-view[0];
            view[2] = 5-view[2];
        }
        else if (face == 1 && dir == COUNTER) {
            int temp = view[2];
            view[2] = view[0];
            view[0] = 5-temp; 
        }
        else if (face == 2 && dir == CLOCKWISE) {
            int temp = view[1];
            view[1] = view[0];
            view[0] = 5-temp; 
        }
        else if (face == 2 && dir == TURN_180) {
            view[1] = 5-view[1];
            view[0] = 5-view[0];
        }
        else if (face == 2 && dir == COUNTER) {
            int temp = view[0];
            view[0] = view[1];
            view[1] = 5-temp; 
        }
    }

    // Generalized to deal with higher layers and rectangular puzzles, treats different orientations.
    private void movelet(int v, int dir, int layerMin, int layerMax) {
        int counterV;
        // Faces 3 to 5 are handled as their opposites 0 to 2 with the direction reversed and the
        // layer range mirrored, since layer k from one side is layer depth + 1 - k from the other.
        // With depth 5, layers 1 to 2 of B become layers 4 to 5 of F.
        if (v>2) {
            dir = 4-dir; // 1 is 3 reversed, 3 is 1 reversed. 
            // layerMax is overwritten first, so its old value is kept in temp to compute the new
            // layerMin.
            int temp = layerMax;
            layerMax = getDepth(v) + 1 - layerMin;
            layerMin = getDepth(v) + 1 - temp;
            v = 5-v;
        }
        // Layers are numbered 1 to counterV from face v. Index layer-1 picks a strip on faces 0 to
        // 2, and counterV-layer picks the same layer counted from the far end on faces 3 to 5.
        counterV = getDepth(v);
        // Cycle the stickers of each affected layer around the four adjacent faces.
        for ( int layer = layerMin; layer <= layerMax; layer++) {
            if (dir != TURN_180) {
                // iter is the length of each strip in the ring around v. A quarter turn uses this
                // one length for all four strips, so it needs both sizes across face v to be
                // equal; scramble only issues quarter turns when that face is square.
                int iter = getDepth((v+2)%3);
                // The ring for F runs U, R, D, L; each k moves one sticker from each strip along
                // the cycle, and k counts from opposite ends on alternate faces so the strips line
                // up.
                if (v == 0) {
                    for ( int k = 0; k < iter; k++) {
                        stickerSwap(dir, new int[] {1, layer-1, iter-k-1},
                                new int[] {2, k, layer-1},
                                new int[] {4, iter-k-1, counterV-layer},
                                new int[] {3, counterV-layer, k});
                    }
                }
                else if (v == 1) {                    
                    for ( int k = 0; k < iter; k++) {
                        stickerSwap(dir, new int[] {0, k, layer-1},
                                new int[] {3, iter-k-1, counterV-layer},
                                new int[] {5, counterV-layer, k},
                                new int[] {2, layer-1, iter-k-1});
                    }
                }
                else if (v == 2) {
                    for ( int k = 0; k < iter; k++) {
                        stickerSwap(dir, new int[] {0, layer-1, iter-k-1},
                                new int[] {1, k, layer-1},
                                new int[] {5, iter-k-1, counterV-layer},
                                new int[] {4, counterV-layer, k});
                    }
                }
            }
            else {
                // A half turn swaps opposite strips in pairs, each pair with its own length, so it
                // works on rectangular faces. For F, the U strip of length z swaps with D, and the
                // R strip of length y swaps with L.
                if (v == 0) {
                    for (int i = 0; i < getDepth(2); i++)
                        stickerSwap(new int[] {1, layer-1, i},
                                new int[] {4, i, counterV-layer});
                    for (int i = 0; i < getDepth(1); i++)
                        stickerSwap(new int[] {2, i, layer-1},
                                new int[] {3, counterV-layer, i});
                }
                else if (v == 1) {
                    for (int i = 0; i < getDepth(0); i++)
                        stickerSwap(new int[] {2, layer-1, i},
                                new int[] {3, i, counterV-layer});
                    for (int i = 0; i < getDepth(2); i++)
                        stickerSwap(new int[] {0, i, layer-1},
                                new int[] {5, counterV-layer, i});
                }
                else if (v == 2) {
                    for (int i = 0; i < getDepth(1); i++)
                        stickerSwap(new int[] {0, layer-1, i},
                                new int[] {5, i, counterV-layer});
                    for (int i = 0; i < getDepth(0); i++)
                        stickerSwap(new int[] {1, i, layer-1},
                                new int[] {4, counterV-layer, i});
                }
            }
        }
        // An outer layer also turns the face itself.
        if (layerMin == 1) {
            turnFace(v, dir);
        }
        // Both conditions hold when every layer turns, as with multiLayer on and the chosen layer
        // equal to the depth, so both end faces rotate.
        if (layerMax == counterV) {
            turnFace(5-v, 4-dir); // other face needs opposite direction
        }
    }
    
    /** A random scramble of moveNum or moveNum+1 moves.
     * 
     *
     */
    public void scramble(int moveNum, boolean halfTurns) {
        Move m;
        Random generator = new Random();
        // The bound is redrawn at every check, but only matters when i equals moveNum: there the
        // loop continues with probability one half, and at moveNum+1 it always stops. This gives
        // moveNum or moveNum+1 moves.
        for (int i=0; i < moveNum+generator.nextInt(2); i++) {
            // index picks one of the x+y+z layers uniformly. The depths of the three view faces
            // are the three sizes in some order, so they split the range into blocks for axes 0, 1
            // and 2. For 2x3x4 in the default view, index 6 exceeds 2+3 and becomes axis 2, layer
            // 1.
            int index = 1+generator.nextInt(IsoCubeSim.x+IsoCubeSim.y+IsoCubeSim.z); 
            int face;
            int layer;
            if (index > (getDepth(view[0]) + getDepth(view[1]))) {
                face = 2;
                layer = index-getDepth(view[0])-getDepth(view[1]);
            }
            else if (index > getDepth(view[0])) {
                face = 1;
                layer = index-getDepth(view[0]);
            }
            else {
                face = 0;
                // index is at least 1, so scramble never produces a whole-puzzle turn.
                layer = index;
            }
            int dir;
            // Quarter turns are drawn only when the turned face is square and IsoCubeSim.shift is
            // false; in every other case the move is a half turn.
            if ((stickers[view[face]].length == stickers[view[face]][0].length) && IsoCubeSim.shift == false)
                dir = 1+generator.nextInt(3);
            else {
                dir = CubeComponent.TURN_180;
            }
            m = new Move(dir, face, layer, 0L);
            // The move is not recorded in moves, but move still adds it to IsoCubeSim.moveCounter.
            move (m, false);
        }
    }

    /**
     * Direction indicators.
     */
    public static final int CLOCKWISE = 1;
    /**
     * The values are chosen so that 4 - dir reverses a direction: 1 and 3 trade places and 2 maps
     * to itself. movelet and turnFace rely on this.
     */
    public static final int TURN_180 = 2;
    public static final int COUNTER = 3;

    private void turnFace(int face, int dir) {
        // Non-square faces can only make 180 turns.
        if ((stickers[face].length == stickers[face][0].length) || (dir == TURN_180)) {
            // Each sticker in the top n/2 rows swaps with its point reflection through the center;
            // with n = 3 and m = 2, row 0 swaps with row 2 reversed.
            if (dir == TURN_180) {
                int n = stickers[face].length;
                int m = stickers[face][0].length;
                for (int i=0; i < n/2; i++) {
                    for (int j=0; j < m; j++) {
                        stickerSwap(new int[] {face, i, j}, new int[] {face, n-i-1, m-j-1});
                    }
                }
                // With an odd row count, the middle row is reversed by swapping its halves; its
                // center sticker stays put when m is odd.
                if (n % 2 == 1) {
                    for (int j = 0; j < m/2; j++) 
                        stickerSwap(new int[] {face, n/2, j}, new int[] {face, n/2, m-j-1});
                }
            }
            else {
                int n = stickers[face].length;
                // Each 4-cycle links (i,j) with the three positions a quarter turn away. i over
                // n/2 rows and j over n/2 + n%2 columns cover one quadrant plus the middle column
                // when n is odd, so every non-center sticker moves once. For n = 3 there are two
                // cycles, corners and edges, and the center stays.
                for (int i=0; i < n/2; i++) {
                    for (int j=0; j < n/2 + n%2; j++) {
                        // For (0,0) on a 3 by 3 face, the positions run top-left, bottom-left,
                        // bottom-right, top-right. Passing 4 - dir reverses the stickerSwap cycle,
                        // so CLOCKWISE moves the bottom-left value to the top-left.
                        stickerSwap(4-dir, new int[] {face, i, j}, new int[] {face, n-j-1, i},
                                new int[] {face, n-i-1, n-j-1}, new int[] {face, j, n-i-1});
                    }
                }
            }
        }
    }

    /**
     * Checks only that each face has one color; faces are not compared with one another, and the
     * scan does not stop at the first mismatch.
     */
    public boolean isSolved() {
        boolean solved = true;
        for (int k=0; k < 6; k++) {
            for (int i=0; i < stickers[k].length; i++) { // number of rows
                for (int j=0; j < stickers[k][i].length; j++) { // number of cols
                    // every sticker must match the first sticker of its face.
                    if ((i==0)&(j==0)) ;
                    else if (stickers[k][i][j] != stickers[k][0][0])
                        solved = false;
                }
            }
        }
        return solved;
    }

    private void stickerSwap(int dir, int[] p, int[] q, int[] r, int[] s) {
        // dir 1 and 3 cycle the four stickers in opposite directions, dir 2 swaps opposite pairs.
        if (dir == CLOCKWISE) {
            // CLOCKWISE moves each value one step along p, q, r, s, with s's value going to p;
            // COUNTER moves them the other way. Any dir other than the three constants leaves the
            // stickers unchanged.
            int temp = stickers[p[0]][p[1]][p[2]];
            stickers[p[0]][p[1]][p[2]] = stickers[s[0]][s[1]][s[2]];
            stickers[s[0]][s[1]][s[2]] = stickers[r[0]][r[1]][r[2]];
            stickers[r[0]][r[1]][r[2]] = stickers[q[0]][q[1]][q[2]];
            stickers[q[0]][q[1]][q[2]] = temp;
        }
        else if (dir == TURN_180) {
            int temp = stickers[p[0]][p[1]][p[2]];
            stickers[p[0]][p[1]][p[2]] = stickers[r[0]][r[1]][r[2]];
            stickers[r[0]][r[1]][r[2]] = temp;
            temp = stickers[q[0]][q[1]][q[2]];
            stickers[q[0]][q[1]][q[2]] = stickers[s[0]][s[1]][s[2]];
            stickers[s[0]][s[1]][s[2]] = temp;
        }
        else if (dir == COUNTER) {
            int temp = stickers[p[0]][p[1]][p[2]];
            stickers[p[0]][p[1]][p[2]] = stickers[q[0]][q[1]][q[2]];
            stickers[q[0]][q[1]][q[2]] = stickers[r[0]][r[1]][r[2]];
            stickers[r[0]][r[1]][r[2]] = stickers[s[0]][s[1]][s[2]];
            stickers[s[0]][s[1]][s[2]] = temp;
        }
    }

    /**
     * stickerSwap for just two elements. Direction is irrelevant in this case.
     */
    private void stickerSwap(int[] p, int[] q) {
        // Positions are {face, row, column} triples, as in the four-position form.
        int temp = stickers[p[0]][p[1]][p[2]];
        stickers[p[0]][p[1]][p[2]] = stickers[q[0]][q[1]][q[2]];
        stickers[q[0]][q[1]][q[2]] = temp;
    }

    public void changeMoveType() {
        // Affects only moves made after the change, through the layer range chosen in move.
        multiLayer = !multiLayer;
    }

    public void setLabelColor(Color color) {
        labelColor = color;
    }

    public void emptyMoves() {
        // Starts a new empty list rather than clearing the old one.
        moves = new ArrayList<Move>();   		
    }

    public Move getMove(int k) {
        // Returns null for any index outside the recorded range, including when nothing has been
        // recorded.
        if (k >= 0 && k < moves.size()) 
            return moves.get(k);
        else 
            return null;
    }

    public void changeViewType(boolean isCubePuzzle) {
        // Same effect as setCubePuzzle; the flag chooses between per-axis scaling and one shared
        // scale in paintComponent.
        cubePuzzle = isCubePuzzle;
    }

    /** The number of layers along the axis perpendicular to the given face.
     * 
     * @return the puzzle dimension that the face's sticker array does not cover
     * 
     */
    public int getDepth(int face) {
        // Sums all three sizes and subtracts the two the face spans, which leaves the third. It
        // reads stickers[face][0], so initialize must have run and every size must be at least 1.
        // Opposite faces give the same depth because their shapes are transposed.
        return (IsoCubeSim.x + IsoCubeSim.y + IsoCubeSim.z - (stickers[face].length + stickers[face][0].length));
    }

    public void setCubePuzzle(boolean isCubePuzzle) {
        cubePuzzle = isCubePuzzle;
    }

    public boolean isCubePuzzle() {
        return cubePuzzle;
    }

    private boolean multiLayer = false;
    private Color labelColor = Color.BLACK;
    private Color bgColor = new Color(255, 228, 196);  // beige, light orange.
    private ArrayList<Move> moves;
    private boolean cubePuzzle = false;
    // Faces currently lying along the drawn x, y, z axes.  This is
    // permuted by turning the whole puzzle.  Default is aligned with axis.
    public int[] view = {FACE_F, FACE_U, FACE_R};
    /**
     * Opposite faces sum to 5, and faces 0 to 2 form one side while 3 to 5 form the other;
     * cubeTurn, movelet and paintComponent depend on this numbering.
     */
    public static final int FACE_F = 0;
    public static final int FACE_U = 1;
    public static final int FACE_R = 2;
    public static final int FACE_L = 3;
    public static final int FACE_D = 4;
    public static final int FACE_B = 5;
}

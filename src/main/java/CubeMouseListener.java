/*
 * Turns a left-button drag on the drawn cube into a layer turn. The press point picks the cubie:
 * mouseReleased rebuilds the three screen step vectors and the screen origin from the frame height
 * and the current depths, then getCoordinates maps the press offset back to 1-based cubie
 * coordinates, with 0 marking the face that was hit. Presses outside the cube fall through to six
 * fixed size buttons tested at the release point. Inside, the drag direction picks an axis and a
 * direction, and nativeMove builds a Move stamped with the elapsed time and starts the shared
 * timer.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;

/*
 * Implementation notes:
 * 3-dimensional cube is simulated using 2-dimensional graphics, so mouse
 * positions on screen are mapped back onto cubies of the isometric view.
 */

public class CubeMouseListener implements MouseListener {

	private int[] x; // Mouse press and release coordinates
	private int[] y;
	private int df_x; // Screen offsets of one cubie step along each face direction
	private int df_y;
	private int du_x;
	private int du_y;
	private int dr_x;
	private int dr_y;
	/**
	 * Screen point that cubie coordinates are measured from, recomputed on every release.
	 */
	private int xc;
	private int yc;

	private int[] coord; // Array of coordinates of the cubie
	private CubeComponent component;

	
	public CubeMouseListener(CubeComponent component) {
		this.component = component;
		x = new int[2];
		y = new int[2];
	}

	public void mouseClicked(MouseEvent e) {   }
	
	public void mouseEntered(MouseEvent e) {   }
	
	public void mouseExited(MouseEvent e) {   }
	
	public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			x[0] = e.getX();
			y[0] = e.getY();
		}
	}
	
	public void mouseReleased(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			x[1] = e.getX();
			y[1] = e.getY();
			// Convert the pressed position into the cubie that was clicked,
			// then turn according to the drag direction.
			
			if (component.isCubePuzzle()) {
				// Cubical view: each axis gets its own step length, so every face fills the same
				// area. With a 750-pixel frame and depth 3 the base length is 750/2-40 = 335,
				// giving df = (96,-55), du = (0,111) and dr = (-96,-55).
				df_x = (int)((IsoCubeSim.frameHeight / 2 - 40) * Math.sqrt(3) / (2*component.getDepth(component.view[0])));
				df_y = - (int)((IsoCubeSim.frameHeight / 2 - 40) / (2.0*component.getDepth(component.view[0])));
				du_x = 0;
				du_y = (IsoCubeSim.frameHeight / 2 - 40) / component.getDepth(component.view[1]);
				dr_x = - (int)((IsoCubeSim.frameHeight / 2 - 40) * Math.sqrt(3) / (2*component.getDepth(component.view[2])));
				dr_y = - (int)((IsoCubeSim.frameHeight / 2 - 40) / (2.0*component.getDepth(component.view[2])));
				xc = IsoCubeSim.xCenter;
				yc = IsoCubeSim.yCenter;
			} else {
				// Box view: all three steps use the largest depth so cubies are the same size on
				// every axis, and the origin is moved back by half the summed edge vectors to keep
				// the box centred.
				int max = Math.max(component.getDepth(component.view[0]), Math.max(component.getDepth(component.view[1]), component.getDepth(component.view[2])));
				df_x = (int)((IsoCubeSim.frameHeight / 2 - 40) * Math.sqrt(3) / (2*max));
				df_y = - (int)((IsoCubeSim.frameHeight / 2 - 40) / (2.0*max));
				du_x = 0;
				du_y = (IsoCubeSim.frameHeight / 2 - 40) / max;
				dr_x = - (int)((IsoCubeSim.frameHeight / 2 - 40) * Math.sqrt(3) / (2*max));
				dr_y = - (int)((IsoCubeSim.frameHeight / 2 - 40) / (2.0*max));
				xc = IsoCubeSim.xCenter - (df_x*component.getDepth(component.view[0]) + du_x*component.getDepth(component.view[1]) + dr_x*component.getDepth(component.view[2])) / 2;
				yc = IsoCubeSim.yCenter - (df_y*component.getDepth(component.view[0]) + du_y*component.getDepth(component.view[1]) + dr_y*component.getDepth(component.view[2])) / 2;
			}
			// Only the press point decides the cubie; the release point only sets the drag
			// direction.
			coord = getCoordinates(x[0]-xc, y[0]-yc);
			
			// Pressed outside the cube: check the size buttons.
			if (coord[0] > component.getDepth(component.view[0]) || coord[1] > component.getDepth(component.view[1]) || coord[2] > component.getDepth(component.view[2])) {
				// The buttons are fixed pixel squares tested against the release point; the top
				// row adds one layer to x, y or z and the bottom row removes one.
				if (x[1] >= 130 && x[1] <= 145 && y[1] >= 195 && y[1] <= 210)
					IsoCubeSim.changeSize(IsoCubeSim.x + 1, IsoCubeSim.y, IsoCubeSim.z);
				if (x[1] >= 190 && x[1] <= 205 && y[1] >= 195 && y[1] <= 210)
					IsoCubeSim.changeSize(IsoCubeSim.x, IsoCubeSim.y + 1, IsoCubeSim.z);
				if (x[1] >= 250 && x[1] <= 265 && y[1] >= 195 && y[1] <= 210)
					IsoCubeSim.changeSize(IsoCubeSim.x, IsoCubeSim.y, IsoCubeSim.z + 1);
				if (x[1] >= 130 && x[1] <= 145 && y[1] >= 250 && y[1] <= 265)
					IsoCubeSim.changeSize(IsoCubeSim.x - 1, IsoCubeSim.y, IsoCubeSim.z);
				if (x[1] >= 190 && x[1] <= 205 && y[1] >= 250 && y[1] <= 265)
					IsoCubeSim.changeSize(IsoCubeSim.x, IsoCubeSim.y - 1, IsoCubeSim.z);
				if (x[1] >= 250 && x[1] <= 265 && y[1] >= 250 && y[1] <= 265)
					IsoCubeSim.changeSize(IsoCubeSim.x, IsoCubeSim.y, IsoCubeSim.z - 1);
			} else {
				// Top face (y coordinate 0): its screen edges point 30 degrees up to the left and
				// right, so plain left/right and up/down tests split the drag into four quadrants,
				// each giving an axis and a direction.
				if (coord[1] == 0) {
					boolean right = (x[1] > x[0]);
					boolean up = (y[1] < y[0]);
					
					if (right && up)
						nativeMove(2, CubeComponent.CLOCKWISE);
					else if (right)
						nativeMove(0, CubeComponent.CLOCKWISE);
					else if (up)
						nativeMove(0, CubeComponent.COUNTER);
					else
						nativeMove(2, CubeComponent.COUNTER);
				} else if (coord[0] == 0) {
					// Left face (x coordinate 0): the two tests are lines lying midway between the
					// face's vertical edge and its edge along dr, so each quadrant matches a drag
					// along one edge.
					boolean curve = (y[1]-y[0] < Math.sqrt(3)*(x[1]-x[0]));
					boolean plus  = (x[1] > x[0] - (y[1]-y[0])*Math.sqrt(3));
					
					if (curve && plus)
						nativeMove(1, CubeComponent.COUNTER);
					else if (curve)
						nativeMove(2, CubeComponent.CLOCKWISE);
					else if (plus)
						nativeMove(2, CubeComponent.COUNTER);
					else
						nativeMove(1, CubeComponent.CLOCKWISE);
				} else {
					// Right face (z coordinate 0): the same quadrant test, with lines midway
					// between the vertical edge and the edge along df.
					boolean curve = (Math.sqrt(3)*(y[1]-y[0]) < x[1]-x[0]);
					boolean plus  = (x[1] > x[0] - (y[1]-y[0])/Math.sqrt(3));
					
					if (curve && plus)
						nativeMove(1, CubeComponent.COUNTER);
					else if (curve)
						nativeMove(0, CubeComponent.COUNTER);
					else if (plus)
						nativeMove(0, CubeComponent.CLOCKWISE);
					else
						nativeMove(1, CubeComponent.CLOCKWISE);
				}
			}
		}
	}
	
	// Maps a screen offset from the cube centre to cubie coordinates; the
	// coordinate of the face that was hit is 0.
	private int[] getCoordinates(double x_s, double y_s) {
		// The wedge at least 30 degrees above horizontal from the origin is the top face. Its
		// offset is solved as a*df + b*dr by Cramer's rule, truncated and raised by 1. With the
		// depth-3 steps, offset (0,-100) gives a = b = 9600/10560 ≈ 0.91, so cubie (1,0,1).
		if (Math.sqrt(3)*y_s <= x_s && Math.sqrt(3)*y_s <= -x_s) {
			int x = 1 + (int)((x_s*dr_y - y_s*dr_x)/(df_x*dr_y-df_y*dr_x));
			int z = 1 + (int)((x_s*df_y - y_s*df_x)/(dr_x*df_y-dr_y*df_x));
			int y = 0;
			return new int[]{x,y,z};
		} else if (x_s <= 0) {
			int y = 1 + (int)((x_s*dr_y - y_s*dr_x)/(du_x*dr_y-du_y*dr_x));
			int z = 1 + (int)((x_s*du_y - y_s*du_x)/(du_y*dr_x-du_x*dr_y));
			int x = 0;
			return new int[]{x,y,z};
		} else {
			int x = 1 + (int)((x_s*du_y - y_s*du_x)/(du_y*df_x-du_x*df_y));
			int y = 1 + (int)((x_s*df_y - y_s*df_x)/(du_x*df_y-du_y*df_x));
			int z = 0;
			return new int[]{x,y,z};
		}
	}
	
	/**
	 * Starts the shared timer only if it is off, zeroing the elapsed time; later moves leave
	 * startTime alone.
	 */
	private void didMove() {
		if (! IsoCubeSim.timerEnabled) {
			IsoCubeSim.startTime = new Date();
			IsoCubeSim.endTime = (Date)IsoCubeSim.startTime.clone();
		}
		IsoCubeSim.timerEnabled = true;
	}
	
	/**
	 * face is 0, 1 or 2 and indexes both coord and view; amount is one of the turn constants.
	 */
	private void nativeMove(int face, int amount) {
		int amt = amount;
		// Non-square slices and Shift force a half turn
		if (component.getDepth(component.view[(face+1)%3]) != component.getDepth(component.view[(face+2)%3]) && !IsoCubeSim.ctrl || IsoCubeSim.shift) amt = CubeComponent.TURN_180;
		// With ctrl held, slice 0 is sent instead of the clicked layer.
		int sl = IsoCubeSim.ctrl ? 0 : coord[face];
		
		// The Move is stamped before didMove runs, so the move that starts the timer carries the
		// elapsed time left from before, which is zero after a scramble.
		Move move = new Move( amt, face, sl, IsoCubeSim.endTime.getTime() - IsoCubeSim.startTime.getTime() );
		component.move(move, true);
		// Moves made with ctrl held do not start the timer.
		if (! IsoCubeSim.ctrl) didMove();
	}
}

/*
 * Runs the traP3jam sketch without a window and checks its rules one frame at a time. start builds
 * the sketch the way Processing's launcher would. frame feeds one frame of key state into draw,
 * and character places the walking character. Each test then sets sketch fields directly, runs
 * frames and asserts on the fields, relying on the fresh sketch that start builds before it.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

public class traP3jamTest
{
	traP3jam sketch;
	
	// Starts the sketch as Processing would, with an offscreen Java2D graphics.
	@Before
	public void start() throws Exception
	{
		sketch = new traP3jam();
		// PApplet reads this private flag to accept size() calls made from settings(), so it is
		// raised around settings() and lowered again.
		Field insideSettings = PApplet.class.getDeclaredField( "insideSettings" );
		insideSettings.setAccessible( true );
		insideSettings.set( sketch, true );
		sketch.settings();
		insideSettings.set( sketch, false );
		// The graphics gets the width and height that settings() chose, and beginDraw below opens
		// it so that draw() can render into it.
		sketch.g = new PGraphicsJava2D();
		sketch.g.setParent( sketch );
		sketch.g.setSize( sketch.width, sketch.height );
		sketch.sketchPath(); // set by runSketch() before setup(); loadImage needs it
		sketch.setup();
		sketch.g.beginDraw();
	}
	
	// One draw() with the key state that Processing sets on a key press; key 0 for none.
	void frame( int key, int keyCode )
	{
		sketch.keyPressed = key != 0;
		sketch.key = (char) key;
		sketch.keyCode = keyCode;
		sketch.draw();
	}
	
	// Puts the character somewhere, walking one way for a while.
	void character( int yoko, int tate, int direction )
	{
		sketch.yoko = yoko;
		sketch.tate = tate;
		sketch.direction = direction;
		// With t at 30, one frame only counts it down to 29, so no turn can spoil a single-step
		// check.
		sketch.t = 30;
	}
	
	@Test
	public void startSetsTheWindowAndLoadsTheCharacter()
	{
		assertEquals( 800, sketch.width );
		assertEquals( 800, sketch.height );
		assertEquals( 50, sketch.playerImg.width );
	}
	
	@Test
	public void arrowKeysMoveTheSquareThreePixelsAFrame()
	{
		frame( PApplet.CODED, PApplet.RIGHT );
		frame( PApplet.CODED, PApplet.UP );
		// From the start point of 300,300, one RIGHT then one UP gives 303,297.
		assertEquals( 303, sketch.right );
		assertEquals( 297, sketch.down );
		frame( PApplet.CODED, PApplet.LEFT );
		frame( PApplet.CODED, PApplet.LEFT );
		frame( PApplet.CODED, PApplet.DOWN );
		assertEquals( 297, sketch.right );
		assertEquals( 300, sketch.down );
	}
	
	@Test
	public void characterWalksFivePixelsAFrameAndTurnsOnTimeOrAtAnEdge()
	{
		// Expected place after one 5 pixel step from 100,200 for directions 0 to 3: right, left,
		// down, up.
		int[][] steps = { { 105, 200 }, { 95, 200 }, { 100, 205 }, { 100, 195 } };
		for( int direction = 0; direction < 4; direction++ )
		{
			character( 100, 200, direction );
			frame( 0, 0 );
			assertEquals( steps[direction][0], sketch.yoko );
			assertEquals( steps[direction][1], sketch.tate );
			assertEquals( 29, sketch.t );
		}
		// When t runs out, the frame resets it to 60.
		sketch.t = 1;
		frame( 0, 0 );
		assertEquals( 60, sketch.t );
		// Each edge, 0 or 750 (800 less the 50 pixel image), forces the 60 reset even though t is
		// 30.
		int[][] edges = { { 0, 200 }, { 750, 200 }, { 100, 0 }, { 100, 750 } };
		for( int[] edge : edges )
		{
			character( edge[0], edge[1], 0 );
			frame( 0, 0 );
			assertEquals( 60, sketch.t );
		}
	}
	
	@Test
	public void squareAndCharacterAreKeptInsideAtBothEnds()
	{
		// One more 3 pixel step would pass 600 and one more 5 pixel walk would pass 750, so both
		// must be clamped.
		sketch.right = 599;
		sketch.down = 1;
		character( 748, 200, 0 );
		frame( PApplet.CODED, PApplet.RIGHT );
		assertEquals( 600, sketch.right );
		assertEquals( 750, sketch.yoko );
		character( 100, 2, 3 );
		frame( PApplet.CODED, PApplet.UP );
		assertEquals( 0, sketch.down );
		assertEquals( 0, sketch.tate );
		sketch.right = 1;
		sketch.down = 599;
		character( 2, 200, 1 );
		frame( PApplet.CODED, PApplet.LEFT );
		assertEquals( 0, sketch.right );
		assertEquals( 0, sketch.yoko );
		character( 100, 748, 2 );
		frame( PApplet.CODED, PApplet.DOWN );
		assertEquals( 600, sketch.down );
		assertEquals( 750, sketch.tate );
	}
	
	@Test
	public void enterOnTheCharacterClearsAndShowsTheSeconds()
	{
		character( 350, 350, 0 );
		sketch.time = 179;
		frame( PApplet.ENTER, PApplet.ENTER );
		assertEquals( 2, sketch.gameover );
		frame( 0, 0 );
		assertEquals( 3, sketch.second );
	}
	
	@Test
	public void enterAwayFromTheCharacterIsGameOver()
	{
		character( 30, 200, 2 );
		frame( PApplet.ENTER, PApplet.ENTER );
		assertEquals( 1, sketch.gameover );
	}
	
	@Test
	public void enterWhenTheyOnlyTouchIsGameOver()
	{
		// After its step the character's right edge, then its top, meets the square's edge.
		int[][] touching = { { 245, 350, 0 }, { 350, 505, 3 } };
		// The character steps to 250, so its right edge is at 300, the square's left side. It also
		// steps to 500, the bottom of a 200 pixel square starting at 300. Touching at an edge
		// alone must not count as a hit.
		for( int[] place : touching )
		{
			// Reset because the previous pass left it at 1.
			sketch.gameover = 0;
			character( place[0], place[1], place[2] );
			frame( PApplet.ENTER, PApplet.ENTER );
			assertEquals( 1, sketch.gameover );
		}
	}
	
	@Test
	public void backspaceStartsAgainFromEitherScreen()
	{
		// Screen 1 is game over and screen 2 is the cleared screen.
		for( int screen = 1; screen <= 2; screen++ )
		{
			sketch.gameover = screen;
			sketch.right = 10;
			sketch.down = 20;
			character( 40, 50, 0 );
			sketch.time = 500;
			frame( PApplet.BACKSPACE, PApplet.BACKSPACE );
			assertEquals( 0, sketch.gameover );
			assertEquals( 300, sketch.right );
			assertEquals( 300, sketch.down );
			assertEquals( 30, sketch.yoko );
			assertEquals( 200, sketch.tate );
			assertEquals( 0, sketch.time );
		}
	}
}

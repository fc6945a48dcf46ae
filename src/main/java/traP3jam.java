/*
 * A Processing sketch for a catching game: the player steers a 200-pixel square with the arrow
 * keys while an image wanders randomly around an 800x800 canvas. Each frame, draw chooses what to
 * do from gameover: 0 runs play, 1 shows the game-over screen and any other value shows the clear
 * screen. Pressing ENTER during play tests whether the square overlaps the image. BACKSPACE on
 * either end screen restores the starting state.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class traP3jam extends PApplet
{
	int yoko = 30;
	int tate = 200;
	int down = 300;
	int right = 300;
	int gameover = 0;
	int direction;
	int time = 0;
	/**
	 * Frames left before the image picks a new direction; starting at 1 makes the first frame pick
	 * one.
	 */
	int t = 1;
	int second;
	
	PImage playerImg;
	
	public void setup()
	{
		playerImg = loadImage( "player3.png" );
	}
	
	public void settings()
	{
		size( 800, 800 );
	}
	
	// キーが押されたときの処理
	public void keyPressed()
	{

	}
	
	public void draw()
	{
		//　ゲームオーバー画面
		if( gameover==1 )
		{
			background( 204, 204, 204 );
			fill( 204, 204, 204 );
			rect( right, down, 200, 200 );
			
			image( playerImg, yoko, tate );
			
			fill( 255, 100, 100 );
			textSize( 60 );
			text( " Game Over ", 100, 100 );
			
			fill( 100, 100, 100 );
			textSize( 30 );
			text( " Press BACKSPACE ", 100, 160 );
		
			// BACKSPACEキーでゲームに戻る
			if( keyPressed == true)	
			{
				if( key == BACKSPACE )
				{
					// Restores the starting positions and timer; t and direction keep their values.
					right = 300;
					down = 300;
					yoko = 30;
					tate = 200;
					time = 0;
					gameover = 0;
				}
			}
		
		// ゲーム画面
		}else if( gameover==0 )
		{
			background( 80, 80, 80 );
			fill( 204, 204, 204 );
			rect( right, down, 200, 200 );
	
			if( keyPressed )
			{
				// RIGHT/LEFT and DOWN/UP are separate if-chains, but keyCode holds one key, so
				// only one axis moves per frame.
				if( keyCode == RIGHT )
				{
					right += 3;
					
				}else if( keyCode == LEFT )
				{
					right -= 3;
				}
				if( keyCode == DOWN )
				{
					down += 3;
					
				}else if( keyCode == UP )
				{
					down -= 3;
				}
			}
			
			// 画面から四角が出ないようにする
			if( right <= 0 )
			{
				right = 0;
				
			}else if(right >= 600)
			{
				right = 600;
			}
			if( down <= 0 )
			{
				down = 0;
				
			}else if(down >= 600)
			{
				down = 600;
			}
		
			t -= 1;	
			// A direction is also re-picked whenever the image sits on an edge, so it does not
			// stay pressed against a wall for the full 60 frames.
			if( t <= 0 || yoko == 0 || yoko == width-playerImg.width || tate == 0 || tate == height-playerImg.height)
			{
				// Math.random()*4 lies in [0, 4), so the cast gives 0 to 3, matching the four
				// movement branches.
				direction = (int) ( Math.random()*4 );
	
				t = 60;
			}	
			time += 1;
			
			// キャラクターを動かす
			if( direction == 0 )
			{
				yoko = yoko + 5;
			}else if( direction == 1 )
			{
				yoko = yoko - 5;
			}else if( direction == 2 )
			{
				tate = tate + 5;
			}else if( direction == 3 )
			{
				tate = tate - 5;
			}
			
			// 画面からキャラクターが出ないようにする
			if( yoko <= 0 )
			{
				yoko = 0;
				
			}else if(yoko >= width-playerImg.width)
			{
				yoko = width-playerImg.width;
			}
			if( tate <= 0 )
			{
				tate = 0;
				
			}else if(tate >= height-playerImg.height)
			{
				tate = height-playerImg.height;
			}
			
			image( playerImg, yoko, tate );
			
			fill( 255, 255, 255 );
			textSize( 20 );
			text( " Press ENTER when a character is surrounded by the square.  ", 100, 100 );
			
			// ENTERキーを押すと、ゲームの状態が変わる
			if( keyPressed )
			{
				if( key == ENTER ) 
				{
					// This tests for any overlap, not full containment; e.g. right=300 and
					// yoko=480 with a 40-pixel image: 480<500 and 300<520 hold on the x axis.
					if( yoko < right + 200 && right < yoko + playerImg.width && tate < down + 200 && down < tate + playerImg.height )
					{
						gameover = 2;
					}
					if( gameover != 2 )
					{ 
						gameover = 1;
					}
				}
			}
		
		// クリア画面	
		}else
		{
			background( 204, 204, 204 );
			fill( 204, 204, 204 );
			rect( right, down, 200, 200 );
			
			image( playerImg, yoko, tate );
			
			fill( 255, 100, 100 );
			textSize( 60 );
			text( " Game Clear ", 100, 100 );
			
			// Integer division at Processing's default 60 frames per second, so time=150 shows 2
			// seconds.
			second = time / 60;
			
			fill( 100, 100, 100 );
			textSize( 30 );
			text( " You catched a character at " + second + " seconds.", 100, 130 );
		
			fill( 100, 100, 100 );
			textSize( 30 );
			text( " Press BACKSPACE ", 100, 160 );
			
			// BACKSPACEキーでゲームに戻る
			if( keyPressed == true)
			{
				if( key == BACKSPACE )
				{
					right = 300;
					down = 300;
					yoko = 30;
					tate = 200;
					time = 0;
					gameover = 0;
				}
			}
		}
	}
	
	// メイン関数
	public static void main( String[] passedArgs )
	{
	  // Passes the sketch class name to PApplet.main, with any command-line arguments appended.
	  String[] appletArgs = new String[] { "traP3jam" };
	  if ( passedArgs != null )
	  {
	    PApplet.main( concat( appletArgs, passedArgs ) );
	  }else
	  {
	    PApplet.main( appletArgs );
	  }
	}
}

/*
 * Builds and runs the level-one combat scene in AndEngine through one shared instance.
 * initParameter must run first, because every other method draws into the scene and vertex manager
 * it stores. setupWall and addGameObject then place the ground, hero, bow, cloud text,
 * special-shot button and life text. attack takes a result type: type 0 asks GameLevel1Thread for
 * a random enemy, and types 1 and 2 play the bow animation, whose end calls addBullet to launch a
 * projectile, log it in GameLevel1Object's lists and play the hero's shooting frames. setTextLife
 * shows the shared life count and ends the game at zero.
 */
package game.iamdevdev.vocab_game.GameLevel1;

import android.app.Activity;
import android.view.View;

import game.iamdevdev.vocab_game.Charactor.CharactorAnimatedSprite;
import game.iamdevdev.vocab_game.Charactor.CharactorSprite;
import game.iamdevdev.vocab_game.Charactor.CloundTextSprite;
import game.iamdevdev.vocab_game.Object.Database;
import game.iamdevdev.vocab_game.Object.GameResources;
import game.iamdevdev.vocab_game.ResourceManager;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseStrongOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class GameLevel1_Action {
	/**
	 * Created eagerly and shared by all callers, so a later initParameter call changes the scene
	 * for every user.
	 */
	private static final GameLevel1_Action Instance = new GameLevel1_Action();
	private Engine engine;
	private Scene scene;
	private VertexBufferObjectManager vertex;
	private Activity activity;

	private IEaseFunction easeStrongOut = EaseStrongOut.getInstance();
	private IEaseFunction easeExponentialOut = EaseExponentialOut.getInstance();
	private ResourceManager resources = ResourceManager.getInstance();
	/**
	 * Holds only the modifier of the latest projectile, because each addBullet call overwrites it.
	 */
	MoveXModifier moveXArrowBullet;

	private CharactorAnimatedSprite arrow;
	private CharactorAnimatedSprite hero;
	
	Text txtLife;
	ArrayList<CharactorAnimatedSprite> arrAnimSprite = new ArrayList<CharactorAnimatedSprite>();
	
	CloundTextSprite txtDelight;
	Text txtFlappy;
	
	public static final GameLevel1_Action getInstance() {
		return Instance;
	}
	private Database db;
	private View v;
	/**
	 * Until this runs, the fields are null, so setupWall, addGameObject and attack would throw
	 * NullPointerException.
	 */
	public void initParameter(Engine engine, Scene scene,
			VertexBufferObjectManager vertex, Activity activity, Database db,View v) {
		this.engine = engine;
		this.scene = scene;
		this.vertex = vertex;
		this.activity = activity;
		this.db = db;
		this.v = v;
	}

	/**
	 * AndEngine places rectangles by their center, so the ground at x=400 with width 800 spans 0
	 * to 800. The top, left and right bars are attached but hidden right away, so only the brown
	 * ground is drawn.
	 */
	public void setupWall() {
		Rectangle ground = new Rectangle(400, -230, 800, 20, vertex);
		ground.setColor(new Color(0.6f, 0.4f, 0.0f));
		scene.attachChild(ground);

		Rectangle top = new Rectangle(400, 100, 800, 20, vertex);
		top.setColor(Color.GREEN);
		scene.attachChild(top);

		Rectangle left = new Rectangle(5, 0, 10, 480, vertex);
		left.setColor(Color.BLACK);
		scene.attachChild(left);

		Rectangle right = new Rectangle(795, 0, 10, 480, vertex);
		right.setColor(Color.BLUE);
		scene.attachChild(right);
		
		top.setVisible(false);
		left.setVisible(false);
		right.setVisible(false);
	}
	/**
	 * 
	 * @param type 0 = miss (spawns an enemy), 1 = normal, 2 = spacial 
	 */
	public void attack(final int type){
		int index = 0;
		String vocab = "";
		// Math.random() times the length, truncated, gives an index from 0 to length-1. For
		// example, a length of 5 and a random value of 0.93 give 4. An empty array would throw on
		// the lookup.
		if(type > 0){
			index = (int)(Math.random() * GameResources.getInstance().goodStringArr.length+0);
			vocab = GameResources.getInstance().goodStringArr[index];
			txtDelight.setText(GameResources.getInstance().goodStringArr[index]);
			// Frames 0 to 1 play with durations 0 and 500 ms over a finite loop. The projectile
			// appears only when this animation finishes, not when attack returns.
			arrow.animate(new long[] { 0, 500 },0,1,0, new AnimatedSprite.IAnimationListener() {
				
				@Override
				public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
				
				@Override
				public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
				
				@Override
				public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
					// Puts the bow back on its first tile before the shot leaves.
					arrow.setCurrentTileIndex(0);
					addBullet(type);
				}
			});
			
		}
		
		// Type 2 has no case, so its only effect is the bow animation above.
		switch (type) {
		case 0:
			txtDelight.setVisible(false);
			// Truncating random*6 gives an enemy kind from 0 to 5.
			int randObj = (int)(Math.random()*6+0);
			GameLevel1Thread.getInstance().addEnemy(randObj); //Random object 0..5
			break;
		case 1:
			txtDelight.setVisible(true);
			txtDelight.setText(vocab);
			// targetX is the current x minus 10 plus 0 to 29, so the cloud drifts up to 10 left or
			// 19 right. randY adds 5 to 19 to y. After 1.5 s the listener moves the cloud back to
			// its spawn point at (400, -140) and hides it.
			int targetX = (int) (Math.random()*30)+(int)txtDelight.getX()-10;
			int randY = (int) (Math.random()*15)+5;
			MoveModifier mv = new MoveModifier(1.5f, txtDelight.getX(),txtDelight.getY(), targetX,txtDelight.getY()+randY,new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					txtDelight.setPosition(400, -140);
					txtDelight.setVisible(false);
				}
			},EaseStrongOut.getInstance());
			
			txtDelight.registerEntityModifier(mv);
			break;
		}
	}

	
	/**
	 * A type other than 1 or 2 creates no projectile but still plays the hero's shooting animation
	 * below.
	 */
	protected void addBullet(int type) {
		switch (type) {
		case 1:
			float x = arrow.getX()+10;
			float y = arrow.getY();
			CharactorSprite arrow_bullet = new CharactorSprite(x,y,70,13,resources.textureArrowBullet, vertex);
			scene.attachChild(arrow_bullet);
			
			float startBulletX = arrow_bullet.getX();
			
			// Runs to x=1200, past the 800-wide field, over 4.5 s. Unlike the flappy shot, it has
			// no listener to flag its end.
			moveXArrowBullet = new MoveXModifier(4.5f, startBulletX, 1200, EaseStrongOut.getInstance());
			arrow_bullet.registerEntityModifier(moveXArrowBullet);
			GameLevel1Object.getInstance().listArrow.add(arrow_bullet);
			break;
		case 2: //Spacial Bullet(Flappy-Bird)
			float xFlappy = arrow.getX();
			float yFlappy = arrow.getY();
			final CharactorAnimatedSprite arrow_flappy_bird = new CharactorAnimatedSprite(xFlappy,yFlappy,80,40,resources.tiledFlappy_bird, vertex);
			scene.attachChild(arrow_flappy_bird);
			float startBulletXFlappy = arrow_flappy_bird.getX();
			
			moveXArrowBullet = new MoveXModifier(6f, startBulletXFlappy, 1200, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Marks the bird when it reaches x=1200, so code that scans listFlappyBullet
					// can tell it is finished.
					arrow_flappy_bird.isDeath = true;
				}
			}, EaseElasticInOut.getInstance());
			
			arrow_flappy_bird.registerEntityModifier(moveXArrowBullet);
			GameLevel1Object.getInstance().listFlappyBullet.add(arrow_flappy_bird);
			// Loops two 250 ms frames so the bird flaps while it flies.
			arrow_flappy_bird.animate(new long[] {250, 250 },true);
			
			break;
		}
		
		
		
		
		//HERO shooting
		hero.animate(new long[] { 300, 300 },0,1,1,new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				hero.animate(new long[] { 500, 500 },2,3,true);
			}
		});
		
		
	}
	

	/**
	 * Attach order sets draw order, so the cloud and special button are drawn beneath the hero and
	 * bow. Calling this twice adds duplicate sprites and replaces the stored references.
	 */
	public void addGameObject() {
		addCloundText();
		addSpacialBullet();
		
		//Hero and arrow
        hero = new CharactorAnimatedSprite(70, -180, 80, 70, resources.tiledSquar_Green, vertex);
		scene.attachChild(hero);
		hero.animate(new long[] { 500, 500 },2,3,true);
		
		arrow = new CharactorAnimatedSprite(159, -150, 90, 90, resources.tiledArrow, vertex);
		scene.attachChild(arrow);
		
		//Text Life
		int gameLife = GameResources.getInstance().GAME_LIFE;
		// The last argument, 30, is the text's maximum length, which leaves room for larger life
		// counts.
		txtLife = new Text(70, -230,ResourceManager.getInstance().fontGame22White , "Life : "+gameLife,30, vertex);
		scene.attachChild(txtLife);
	}

	private void addSpacialBullet() {
		// On touch-down the button fades to 0.3 alpha, and on release it returns to full. On
		// release FLAPPY_BULLET is lowered before the check: a count of 1 becomes 0 and still
		// fires, while a count of 0 becomes -1 and only shows "x0". Each further tap lowers it
		// again.
		CharactorAnimatedSprite spacialBullet = new CharactorAnimatedSprite(70, -100, 70, 40, resources.tiledFlappy_bird, vertex){
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
            	
            	if(pSceneTouchEvent.isActionDown())
            	{
            		setAlpha(0.3f);
            	}
            	else if (pSceneTouchEvent.isActionUp()) {
            		setAlpha(1.0f);
            		GameResources.getInstance().FLAPPY_BULLET--;
            		if(GameResources.getInstance().FLAPPY_BULLET >= 0){
            			attack(2);
                		ResourceManager.getInstance().soundAttack2.play();
                		txtFlappy.setText("x"+GameResources.getInstance().FLAPPY_BULLET);
            		}else{
            			txtFlappy.setText("x0");
            		}
				}
            	
            	// Returning true marks the touch as handled.
            	return true;
            }
		};
		// Registering the touch area is what makes onAreaTouched fire; attaching the sprite only
		// draws it.
		scene.registerTouchArea(spacialBullet);
		scene.attachChild(spacialBullet);
		txtFlappy = new Text(120, -100,ResourceManager.getInstance().fontGame22Black , "x"+GameResources.getInstance().FLAPPY_BULLET,30, vertex);
		scene.attachChild(txtFlappy);
	}

	//Text Bord in Clound
	private void addCloundText() {
		// Starts hidden at (400, -140), the same point attack(1) returns it to after each drift.
		txtDelight = new CloundTextSprite(400, -140, 200, 80, resources.textureCloundBlue, vertex,ResourceManager.getInstance().fontGame22Black);
		txtDelight.setText("Hello World");
		txtDelight.setVisible(false);
		scene.attachChild(txtDelight);
		
	}
	/**
	 * Reads GAME_LIFE after callers have changed it. At zero or below, it clears isGameStart,
	 * stops scene updates and calls gameOver(0) each time it runs.
	 */
	public void setTextLife(){
		int life = GameResources.getInstance().GAME_LIFE;
		if(life <= 0 ){
			//GAME OVER
			GameResources.getInstance().isGameStart = false;
			scene.setIgnoreUpdate(true);//Pause Game
			GameResources.getInstance().gameLevel1.gameOver(0);
		}
		if(txtLife != null){
			// Clamps only the shown value, so a life of -1 displays as "Life : 0".
			if(life <= 0){life = 0;}
			txtLife.setText("Life : "+life);
		}
	}
	
	
}

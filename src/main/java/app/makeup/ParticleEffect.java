/*
 * Scatters particles at random points in a rectangle and animates each one as a sprite or circle
 * that grows and then shrinks. initParticles must run before drawParticles. sprites must be set
 * before initParticles for particles to pick a sprite, or they draw as circles. drawParticles
 * updates state at most once per frameDelay and draws on every call.
 */
package app.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Random;

public class ParticleEffect
{
	public int particleCount = 15;
	
	public class Particle
	{
		public int posX;
		public int posY;
		public int frameCount;
		
		public int frame;
		public int offset;
		public int maxOffset;
		public int speed;
		public boolean finished;
		
		public int spriteIndex;
	}
	
	public Particle particles[];
	public Rect bounds;
	
	public Bitmap sprites[] = null;
	
	public Random random;
	public int frameDelay;
	public long lastFrameTime;
	
	/**
	 * Static, so dpToPx uses the context from the most recently built effect.
	 */
	public static Context appContext;
	
	public ParticleEffect (Context context)
	{
		appContext = context;
		random = new Random(System.currentTimeMillis());
		
		System.currentTimeMillis();
		
		// Integer division gives 33 ms, about 30 state updates per second.
		frameDelay = 1000 / 30;
		lastFrameTime = 0;
	}
	
	public static int dpToPx (float dp)
	{
		return (int) (dp * ((float) appContext.getResources().getDisplayMetrics().densityDpi / 160.0f));
	}
	
	public void initParticles (int count, RectF boundRect)
	{
		particleCount = count;
		particles = new Particle[particleCount];
		
		float scale = 1.0f;
		
		bounds = new Rect (Math.round (boundRect.left * scale),
				Math.round (boundRect.top * scale),
				Math.round (boundRect.right * scale),
				Math.round (boundRect.bottom * scale));
		
		for (int i = 0; i < particleCount; i++)
		{
			particles[i] = new Particle();
			
			// At 160 dpi sc is 20, so maxOffset is 20 to 59, offset starts at 0 to 9, and speed is
			// 1 to 5 px per update.
			int sc = dpToPx (20.0f);
			
			// nextInt needs a positive bound, so a rectangle with zero width or height throws.
			particles[i].posX = bounds.left + random.nextInt (bounds.width());
			particles[i].posY = bounds.top + random.nextInt (bounds.height());
			
			particles[i].finished = false;
			
			particles[i].spriteIndex = sprites != null ? random.nextInt (sprites.length) : -1;
			
			particles[i].frame = 0;
			// nextInt(1) is always 0, so frameCount is 1 and a particle finishes the first time
			// its offset falls back to zero.
			particles[i].frameCount = 1 + random.nextInt (1);
			particles[i].maxOffset = sc + random.nextInt (sc * 2);
			particles[i].offset = random.nextInt (sc / 2);
			particles[i].speed = random.nextInt (sc / 4) + dpToPx (1.0f);
		}
	}
	
	public void drawParticles (Canvas canvas)
	{
		long now = System.currentTimeMillis();
		
		if (now > (lastFrameTime + frameDelay))
		{
			lastFrameTime = now;
			
			long t = System.currentTimeMillis();
			
			for (int i = 0; i < particleCount; i++)
			{
				if (!particles[i].finished)
				{
					particles[i].offset += particles[i].speed;
					
					// Offset grows to maxOffset, flips sign there, then shrinks; zero or below
					// ends one cycle.
					if (particles[i].offset <= 0)
					{
						particles[i].frame++;
						if (particles[i].frame >= particles[i].frameCount)
						{
							particles[i].finished = true;
						}
						else
						{
							// reverse
							particles[i].speed *= -1;
						}
					}
					
					if (particles[i].offset >= particles[i].maxOffset)
					{
						particles[i].speed *= -1;
					}
				}
			}
		}
		
		for (int i = 0; i < particleCount; i++)
		{
			if (!particles[i].finished)
			{
				int offset = particles[i].offset;
				int x = particles[i].posX;
				int y = particles[i].posY;
				
				int spriteIndex = particles[i].spriteIndex;
				
				if (spriteIndex >= 0)
				{
					int width = sprites[spriteIndex].getWidth();
					int height = sprites[spriteIndex].getHeight();
					
					// The sprite is scaled into a square about offset pixels wide, centred on the
					// particle.
					canvas.drawBitmap(sprites[spriteIndex],
							new Rect (0, 0, width, height),
							new Rect (x - (offset / 2), y - (offset / 2), x + (offset / 2), y + (offset / 2)),
							null);
				}
				else
				{
					canvas.drawCircle(x, y, offset / 2, new Paint());
				}
			}
		}
	}
}

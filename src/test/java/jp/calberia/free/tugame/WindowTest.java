/*
 * Checks what the game's drawing puts on screen: window order and enable flags, content offset by
 * its window, text size, borders, canvas scaling, and 2D shapes. Each test paints once through
 * Game.frame and reads pixels of the returned bitmap, where undrawn pixels stay black.
 */
package jp.calberia.free.tugame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowTest {
	static final int BLACK = 0xff000000, BLUE = 0xff0000ff, RED = 0xffff0000, WHITE = 0xffffffff;

	/**
	 * Columns from x0 to x1 with a pixel that isn't black between rows y0 and y1.
	 */
	static int inked(Bitmap f, int x0, int x1, int y0, int y1) {
		// Each column is counted once, at its first non-black pixel, and the break moves on to the
		// next column.
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (f.getPixel(x, y) != BLACK) {
					n++;
					break;
				}
		return n;
	}

	@Test
	public void windowsDrawInOrderAndSkipDisabled() {
		Game g = Game.start(null);
		TUWindow a = new TUWindow(10, 10, 100, 100, RED);
		TUWindow b = new TUWindow(50, 50, 100, 100, BLUE);
		TUGame.add(a);
		TUGame.add(b);
		// b was added after a, so in their overlap at 60, 60 b's blue wins.
		assertEquals(BLUE, g.frame().getPixel(60, 60));
		b.m_bEnable = false;
		Bitmap f = g.frame();
		// With b disabled only a is drawn; 120, 120 lies inside b but past a's end at 110, so it
		// stays black.
		assertEquals(RED, f.getPixel(60, 60));
		assertEquals(BLACK, f.getPixel(120, 120));
	}

	@Test
	public void windowContentLandsAtItsOffset() {
		TUWindow w = new TUWindow(20, 300, 200, 100, BLUE);
		Game g = Game.start(() -> {
			w.setColor(RED);
			w.fillRect(5, 50, 10, 10);
			w.setColor(WHITE);
			w.draw("Hello", 50, 0);
		});
		Bitmap f = g.frame();
		// fillRect at 5, 50 in the window at 20, 300 lands at 25, 350; 24 is one pixel to its
		// left.
		assertEquals(RED, f.getPixel(25, 350));
		assertEquals(BLACK, f.getPixel(24, 350));
		// The window is never added, so only its content shows; text at x 50 starts at screen x
		// 70, leaving columns 0 to 69 bare.
		assertTrue(inked(f, 0, 70, 300, 330) == 0 && inked(f, 70, 120, 300, 330) > 0);
	}

	@Test
	public void fontSizeSetsTheTextSize() {
		float[] size = {12};
		Game g = Game.start(() -> {
			TUGame.setFont(size[0]);
			TUGame.draw("HHHH", 0, 0);
		});
		int small = inked(g.frame(), 0, 320, 0, 100);
		size[0] = 48;
		int large = inked(g.frame(), 0, 320, 0, 100);
		// Size 48 is four times 12, so the text should ink more than three times as many columns.
		assertTrue(small + " " + large, large > small * 3);
	}

	@Test
	public void windowBorderIsAnOutlineAtItsStroke() {
		TUWindow w = new TUWindow(20, 300, 200, 100, BLUE);
		w.setRoundRect(3, 4, WHITE);
		Game g = Game.start(null);
		TUGame.add(w);
		Bitmap f = g.frame();
		assertEquals(BLUE, f.getPixel(120, 350));
		// Pixels 23 and 24 lie in the white border near the left edge, and 27 inside it is the
		// blue fill.
		assertEquals(WHITE, f.getPixel(23, 350));
		assertEquals(WHITE, f.getPixel(24, 350));
		assertEquals(BLUE, f.getPixel(27, 350));
	}

	@Test
	public void orthoAndScaleScaleTheCanvas() throws Exception {
		Sprite s = new Sprite(new TUImage(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
		s.m_tui.m_bmp.eraseColor(RED);
		Game g = Game.start(() -> TUGame.draw(s));
		TUGame.setOrtho(160, 235);
		Bitmap f = g.frame();
		// The 32-pixel sprite is drawn 64 pixels wide, so 63 is its last red column and 64 is past
		// it.
		assertEquals(RED, f.getPixel(63, 63));
		assertEquals(BLACK, f.getPixel(64, 63));
		TUGame.setOrtho(0, 0);
		g.setScale(3, 3);
		// setOrtho(0, 0) is followed by a scale of 3, so the sprite spans 96 pixels and 95 is its
		// last.
		assertEquals(RED, g.frame().getPixel(95, 95));
	}

	@Test
	public void shapesDrawFilledOrOutlined() {
		TU2DShape s = new TU2DShape(new TUShape(10, 20, 40, 30));
		s.setXY(100, 100);
		Game g = Game.start(() -> {
			TUGame.setColor(BLUE);
			s.draw();
		});
		// no colour set: the current one stays
		Bitmap f = g.frame();
		// The outline uses the blue set in the hook, while 130, 135 inside the shape stays black
		// until it is filled.
		assertNotEquals(BLACK, f.getPixel(110, 130));
		assertEquals(BLACK, f.getPixel(130, 135));
		// setColor returns the shape, so the calls chain; filled, the inside turns red, and 151
		// lies past the shape's right edge.
		s.setColor(RED).setFill(true);
		f = g.frame();
		assertEquals(RED, f.getPixel(130, 135));
		assertEquals(BLACK, f.getPixel(151, 135));
		s.m_bEnable = false;
		// A disabled shape draws nothing.
		assertEquals(BLACK, g.frame().getPixel(130, 135));
	}
}

/*
 * Checks loading images, cutting chips, moving and colliding sprites, and reading and drawing map
 * cells. Drawing goes through the paint hook given to Game.start, and each check reads pixels of
 * the returned frame. The colour constants are the flat colours the test images are expected to
 * hold.
 */
package jp.calberia.free.tugame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
	static final int PLAYER = 0xff3060ff, FLOOR = 0xff206020, WALL = 0xff808080, COIN = 0xffffd020;

	@Test
	public void imagesLoadCutAndDraw() throws Exception {
		Sprite[] sp = new Sprite[2];
		Game g = Game.start(() -> {
			TUGame.draw(sp[0]);
			TUGame.draw(sp[1]);
		});
		TUImage tui = new TUImage("player.png");
		assertEquals(32, tui.getWidth());
		assertEquals(32, tui.getHeight());
		// The cut at x 32 is the second 32-pixel chip, which the frame check expects to be
		// wall-coloured.
		sp[0] = new Sprite("chips.png", 32, 0, 32, 32);
		sp[0].m_x = 100;
		sp[1] = new Sprite(tui);
		sp[1].m_x = 10;
		sp[1].m_y = 20;
		TUImageChip tuic = new TUImageChip("chips.png", 32, 32);
		assertEquals(3, tuic.column());
		assertEquals(1, tuic.row());
		assertEquals(COIN, tuic.getImage(2).m_bmp.getPixel(0, 0));
		Bitmap f = g.frame();
		assertEquals(WALL, f.getPixel(100, 0));
		// 131, 31 is the last pixel of the 32-pixel chip at x 100 (100 + 31).
		assertEquals(WALL, f.getPixel(131, 31));
		assertEquals(PLAYER, f.getPixel(10, 20));
		assertEquals(PLAYER, f.getPixel(41, 51));
		// 9 and 42 are one pixel outside the player's columns 10 to 41, so they stay black.
		assertEquals(0xff000000, f.getPixel(9, 20));
		assertEquals(0xff000000, f.getPixel(42, 20));
	}

	@Test
	public void spritesMoveAndCollide() throws Exception {
		Game.start(null);
		Sprite a = new Sprite("player.png");
		a.move(KeyEvent.KEYCODE_DPAD_RIGHT);
		a.move(KeyEvent.KEYCODE_DPAD_DOWN);
		// One move from 0 at the default speed lands at 32 on each axis.
		assertEquals(32, a.m_x, 0);
		assertEquals(32, a.m_y, 0);
		a.setMoveSpeed(3);
		TUKey.wmDown(KeyEvent.KEYCODE_DPAD_LEFT);
		TUKey.wmDown(KeyEvent.KEYCODE_DPAD_UP);
		// With left and up held in the key table, one move at speed 3 gives 32 - 3 = 29 on each
		// axis.
		a.move(TUKey.s_sbaKey);
		assertEquals(29, a.m_x, 0);
		assertEquals(29, a.m_y, 0);
		Sprite b = new Sprite("player.png");
		b.m_x = 61;
		// At 61, b starts just where a's 32 pixels end (29 + 32), which still counts as a
		// collision; at 62 there is a gap.
		assertTrue(a.isCollision(b));
		b.m_x = 62;
		assertFalse(a.isCollision(b));
		assertTrue(a.isCollision(50, 40, 10, 10));
		a.setCollision(8, 8);
		assertFalse(a.isCollision(50, 40, 10, 10));
		assertTrue(a.isCollision(38, 38, 10, 10));
	}

	@Test
	public void mapCellsLoopAndDraw() throws Exception {
		TUImageMap m = new TUImageMap(4, 3);
		Game g = Game.start(() -> TUGame.draw(m, 0, 0));
		m.set(new TUImageChip("chips.png", 32, 32));
		m.clear(1);
		assertTrue(m.setTypei(3, 2, 2));
		assertEquals(2, m.getTypei(3, 2));
		// x 4 lies outside the 4-wide map, so the write is refused, and an out-of-range read gives
		// -1.
		assertFalse(m.setTypei(4, 0, 0));
		assertEquals(-1, m.getTypei(-1, 0));
		Sprite s = new Sprite("player.png");
		s.m_x = 100;
		s.m_y = 70;
		// The sprite at 100, 70 falls in cell 3, 2 (100 / 32 = 3, 70 / 32 = 2).
		assertEquals(2, m.getType(s));
		m.setLoop(true, true);
		// With looping on, -1, -1 and 7, 5 both wrap to cell 3, 2 (7 mod 4, 5 mod 3).
		assertEquals(2, m.getTypei(-1, -1));
		assertEquals(2, m.getTypei(7, 5));
		m.set(new short[] {0});
		m.setLocation(3, 2);
		Bitmap f = g.frame();
		assertEquals(COIN, f.getPixel(0, 0));
		assertEquals(FLOOR, f.getPixel(32, 32));
		assertEquals(WALL, f.getPixel(127, 95));
		// The 4 by 3 map covers 128 by 96 pixels, so x 128 and y 96 are the first pixels past it.
		assertEquals(0xff000000, f.getPixel(128, 0));
		assertEquals(0xff000000, f.getPixel(0, 96));
		TUGame.setOrtho(48, 48);
		f = g.frame();
		// scaled, the map still reaches the edge of the screen
		assertEquals(FLOOR, f.getPixel(319, 469));
	}
}

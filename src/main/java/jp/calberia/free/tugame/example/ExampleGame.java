/*
 * Runs a small coin-collecting game on the TUGame hooks. wmCreate sets the frame rate and a black
 * background, and wmLoad loads the player and a 32-pixel chip sheet, builds a walled map and opens
 * a score window. Each wmTimer tick moves the player by the held keys, scores and moves the coin
 * on a touch, and asks for a repaint. wmPaint then draws the map, coin and player, then the
 * windows and the score.
 */
package jp.calberia.free.tugame.example;

import jp.calberia.free.tugame.Console;
import jp.calberia.free.tugame.Sprite;
import jp.calberia.free.tugame.TUGame;
import jp.calberia.free.tugame.TUImageChip;
import jp.calberia.free.tugame.TUImageMap;
import jp.calberia.free.tugame.TUWindow;

import java.io.IOException;

/**
 * Example game: the player walks with the D-pad over a walled floor and picks up coins.
 */
public class ExampleGame extends TUGame {
	static final int FLOOR = 0;
	static final int WALL = 1;
	static final int COIN = 2;
	Sprite m_spPlayer;
	Sprite m_spCoin;
	TUImageChip m_tuic;
	TUImageMap m_tuim;
	TUWindow m_tuw;
	int m_iScore;

	@Override
	public void wmCreate() {
		setFrameRate(30);
		setBackground(0x000000);
	}

	@Override
	public void wmLoad() {
		try {
			m_spPlayer = new Sprite("player.png");
			m_tuic = new TUImageChip("chips.png", 32, 32);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// The coin's image is chip COIN of the sheet, so m_tuic must be loaded before this line.
		m_spCoin = new Sprite(m_tuic.getImage(COIN));
		m_spPlayer.m_x = 32;
		m_spPlayer.m_y = 32;
		m_spPlayer.setMoveSpeed(4);
		// 10 x 12 cells: floor inside a wall
		m_tuim = new TUImageMap(10, 12);
		m_tuim.set(m_tuic);
		m_tuim.clear(WALL);
		// Cells x 1 to 8 and y 1 to 10 become floor, leaving a one-cell wall ring around the 10 by
		// 12 map.
		for (int y = 1; y < 11; y++)
			for (int x = 1; x < 9; x++)
				m_tuim.setTypei(x, y, FLOOR);
		moveCoin();
		m_tuw = new TUWindow(8, 392, 304, 70, 0xff000080);
		m_tuw.setRoundRect(2, 4, 0xffffffff);
		add(m_tuw);
	}

	void moveCoin() {
		// Adding 1 skips the wall column; for randomInt results 0 to 7 the coin lands at x 32 to
		// 256, on a cell boundary.
		m_spCoin.m_x = 32 * (1 + randomInt(8));
		m_spCoin.m_y = 32 * (1 + randomInt(10));
	}

	@Override
	public void wmTimer() {
		m_spPlayer.move(getKeyStatus());
		if (m_spPlayer.isCollision(m_spCoin)) {
			m_iScore++;
			Console.WriteLine("score " + m_iScore);
			moveCoin();
		}
		repaint();
	}

	@Override
	public void wmPaint() {
		draw(m_tuim, 0, 0);
		draw(m_spCoin);
		draw(m_spPlayer);
		// The windows are drawn after the map and sprites so the score window covers them, and the
		// score text comes after, on top.
		super.wmPaint();
		setFont(24);
		m_tuw.setColor(0xffffffff);
		// The text position is relative to the window, so it lands at 24, 412 on screen.
		m_tuw.draw("SCORE " + m_iScore, 16, 20);
	}
}

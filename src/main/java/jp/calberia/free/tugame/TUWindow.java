/*
 * Holds a rectangle's position, size and colors and draws it through static TUGame calls: a filled
 * background, then, if a frame stroke is set, a rounded frame inset by a margin. The other drawing
 * methods take coordinates relative to the window's top-left corner and add m_x and m_y before
 * forwarding them. The color and font setters forward their arguments unchanged.
 */
package jp.calberia.free.tugame;

//******************************************************************************
//Window作成補助クラス
//******************************************************************************
public class TUWindow {

	/** 表示有効フラグ	**/
	public boolean m_bEnable = true;
	
	/** 表示位置	**/
	public float m_x;
	public float m_y;

	/** 表示サイズ	**/
	public float m_width;
	public float m_height;
	
	/** 背景のARGB	**/
	public int	m_argbBackground;

	/** 枠の太さ	**/
	public float m_fRoundRectStroke;
	
	/** 枠のマージン	**/
	public float m_fRoundRectMargin;

	/** 枠のARGB	**/
	public int	m_argbRoundRect;

	/**
	 * TUWindowコンストラクタ
	 */
	public TUWindow() {
		;
	}

	/**
	 * TUWindowコンストラクタ
	 */
	public TUWindow( float x, float y, float width, float height, int argbBackground ) {
		m_x				= x;
		m_y				= y;
		m_width			= width;
		m_height		= height;
		m_argbBackground= argbBackground;
	}
	
	//******************************************************************************
	//描画メソッド
	//******************************************************************************

	//--- ウィンドウ ---
	public void draw() {
	    // The background is filled first so the frame drawn below lies on top of it.
	    TUGame.setColor( m_argbBackground );
	    TUGame.fillRect( m_x, m_y, m_width, m_height );

	    // The stroke stays zero until setRoundRect gives it another value, so by default no frame
	    // is drawn.
	    if ( m_fRoundRectStroke != 0.0f ) {
	    	TUGame.setStroke( m_fRoundRectStroke );
	    	TUGame.setColor( m_argbRoundRect );
	    	// The frame sits the margin inside each edge; a window at (10,20) sized 100x50 with
	    	// margin 4 gets a frame at (14,24) sized 92x42 with 8 by 8 corner arcs.
	    	TUGame.drawRoundRect( (m_x + m_fRoundRectMargin), (m_y + m_fRoundRectMargin), (m_width - m_fRoundRectMargin*2), (m_height - m_fRoundRectMargin*2), m_fRoundRectMargin*2, m_fRoundRectMargin*2 );
	    }
	}
    /**
     * Only stores the frame settings; they take effect on the next draw().
     */
    public void setRoundRect( float fStroke, float fMargin, int argb ) {
    	m_fRoundRectStroke	= fStroke;
    	m_fRoundRectMargin	= fMargin;
    	m_argbRoundRect		= argb;
    }

	//--- 文字列 ---
    public void draw( String strText, float dx, float dy ) {
    	// Offsets are relative to the window, so a window at (10,20) puts text with offsets (5,5)
    	// at (15,25).
    	TUGame.draw( strText, (m_x + dx), (m_y + dy) );
    }
    
	//--- TUImage ---
    public void draw( TUImage tui, float dx, float dy ) {
    	TUGame.draw( tui, (m_x + dx), (m_y + dy) );
    }
    
	//--- TUImageMap ---
    public void draw( TUImageMap tuim, float dx, float dy ) {
    	TUGame.draw( tuim, (m_x + dx), (m_y + dy) );
    }

	//--- 矩形 ---
    public void drawRoundRect( float x, float y, float width, float height, float round_x, float round_y ) {
    	// Only x and y are shifted by the window position; size and corner arcs pass through as
    	// given.
    	TUGame.drawRoundRect( (m_x + x), (m_y + y), width, height, round_x, round_y );
    }
    public void fillArc( float x, float y, float width, float height, float fStartAngle, float fArcAngle ) {
    	TUGame.fillArc( (m_x + x), (m_y + y), width, height, fStartAngle, fArcAngle );
    }
    public void fillRect( float x, float y, float width, float height ) {
    	TUGame.fillRect( (m_x + x), (m_y + y), width, height );
    }
    
	//--- 描画色 ---
    public void setColor( int argb ) {
    	TUGame.setColor( argb );
    }
    
	//--- フォントサイズ ---
    public void setFont( float fontSize ) {
        TUGame.setFont( fontSize );
    }
}

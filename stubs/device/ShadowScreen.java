/*
 * Stand-in for the device's display. Under Robolectric a SurfaceView's holder hands out no
 * canvas; this shadow's holder gives a Canvas on a Bitmap the size of the view (null while the
 * view has no size) and keeps the last frame posted, for tests and Device to read.
 */
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowScreen extends ShadowSurfaceView {
	public static Bitmap s_bmpFrame;
	@RealObject SurfaceView m_sv;
	Holder m_holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return m_holder;
	}

	public class Holder extends FakeSurfaceHolder {
		Bitmap m_bmp;

		@Override
		public Canvas lockCanvas() {
			if (m_sv.getWidth() == 0 || m_sv.getHeight() == 0)
				return null;
			m_bmp = Bitmap.createBitmap(m_sv.getWidth(), m_sv.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(m_bmp);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			s_bmpFrame = m_bmp;
		}
	}
}

// Stand-in for Matisse 0.5's com.zhihu.matisse.engine.ImageEngine: the system picker draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

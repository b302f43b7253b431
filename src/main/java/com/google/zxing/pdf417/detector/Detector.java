package com.google.zxing.pdf417.detector;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import java.util.Arrays;
import java.util.Map;

public final class Detector {

  /**
   * Fixed-point scale for pattern matching: values shifted left by 8 carry 8 fractional bits, so
   * 256 stands for 1.0.
   */
  private static final int INTEGER_MATH_SHIFT = 8;
  /**
   * Widths in modules of alternating bar and space runs, bar first. Start and stop each sum to 17
   * modules.
   */
  private static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
  private static final int[] STOP_PATTERN = {3, 1, 1, 1, 1, 1, 1, 8};
  /**
   * Left and right patterns each sum to 18 modules, which averageModuleSize relies on.
   */
  private static final int[] LEFT_PATTERN = { 7 , 1, 1, 3, 1, 1, 1, 2, 1 };
  private static final int[] RIGHT_PATTERN = { 1, 2, 1, 1, 1, 3, 1, 1, 7 };

  // 二值化图像
  private final BinaryBitmap image;

  public Detector(BinaryBitmap image) {
    this.image = image;
  }

  /**
   * <p>Detects a PDF417 Code in an image.</p>
   *
   * @return {@link DetectorResult} encapsulating results of detecting a PDF417 code
   *
   * @throws NotFoundException if no PDF417 Code can be found
   */
  public DetectorResult detect() throws NotFoundException {
    return detect(null);
  }

  /**
   * <p>Detects a PDF417 Code in an image.</p>
   *
   * @param hints optional hints to detector
   * @return {@link DetectorResult} encapsulating results of detecting a PDF417 code
   *
   * @throws NotFoundException if no PDF417 Code can be found
   */
  public DetectorResult detect(Map<DecodeHintType,?> hints) throws NotFoundException {

    // Fetch the 1 bit matrix once up front.
    BitMatrix matrix = image.getBlackMatrix();

    // Try to find the vertices assuming the image is upright.
    ResultPoint[] vertices = findVertices(matrix);
    // Falls back to the 180-degree search only when the upright search fails. The flag tells
    // correctCorners to flip its comparisons.
    if (vertices == null) {
      // Maybe the image is upside down? 如果图像倒置，则以倒置的方式去获取点，后面需要纠正
      vertices = findVerticesInverted(matrix);
      if (vertices != null) {
        correctCorners(vertices, true);
      }
    } else {
      correctCorners(vertices, false);
    }
    if (vertices == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // 计算模块大小
    float moduleSize = averageModuleSize(vertices);
    // A module under one pixel wide is rejected before it can be divided into the vertex
    // distances.
    if (moduleSize < 1.0f) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Measures between the start-pattern end (4, 5) and left-pattern start (6, 7) on the top and
    // bottom rows.
    int dimension = computeDimension(vertices[4], vertices[6], vertices[5], vertices[7], moduleSize);
    if (dimension < 1) {
      throw NotFoundException.getNotFoundInstance();
    }

    // 对图像进行采样
    BitMatrix bits = sampleGrid(matrix, vertices[4], vertices[5], vertices[6], vertices[7], dimension);

    // 重新排序返回4个点
    return new DetectorResult(bits,
        new ResultPoint[] {vertices[5], vertices[4], vertices[6], vertices[7]});
  }

  /**
   * 计算平均模块大小
   */
  private static float averageModuleSize(ResultPoint[] vertices) {
    // 点0到点4、点1到点5的距离和，除以34
    float result = (distance(vertices[0], vertices[4]) + distance(vertices[1], vertices[5])) / 34.0f;
    // 点6到点2、点7到点3的距离和，除以36
    result += (distance(vertices[6], vertices[2]) + distance(vertices[7], vertices[3])) / 36.0f;
    result /= 2.0f;
    return result;
  }

  private static float distance(ResultPoint a, ResultPoint b) {
    return ResultPoint.distance(a, b);
  }

  /**
   * round是四舍五入取小数点前面部分
   */
  private static int round(float d) {
    // Rounds half up for non-negative input only, because the cast truncates toward zero: 2.5
    // gives 3 but -0.7 gives 0. Callers pass only distances.
    return (int) (d + 0.5f);
  }

  /**
   * 计算维度（模块数），结果为17的倍数
   */
  private static int computeDimension(ResultPoint a, ResultPoint b, ResultPoint c, ResultPoint d, float moduleSize) {
    // （ab长度 / 平均模块大小 + cd长度 / 平均模块大小） / 2 + 8
    int dimension = ((round(distance(a, b) / moduleSize) + round(distance(c, d) / moduleSize)) >> 1) + 8;
    // dimension - dimension % 17
    return dimension / 17 * 17;
  }

  // 计算匹配的差异值，每个模块平均差异
  private static int patternMatchVariance(int[] counters, int[] pattern, int maxIndividualVariance) {
    // Returns the mean deviation per pixel in 1/256 units. Returns Integer.MAX_VALUE if any single
    // run deviates more than maxIndividualVariance, which is given in 1/256 of a module. counters
    // and pattern must have equal length.
    int numCounters = counters.length;
    int total = 0;
    int patternLength = 0;
    // 计算扫描到的像素总数和模块总数
    for (int i = 0; i < numCounters; i++) {
      total += counters[i];
      patternLength += pattern[i];
    }
    // 如果扫描到的像素总数小于模块数，则返回最大值
    if (total < patternLength) {
      // If we don't even have one pixel per unit of bar width, assume this is too small
      // to reliably match, so fail:
      return Integer.MAX_VALUE;
    }
    // We're going to fake floating-point math in integers. We just need to use more bits.
    // Scale up patternLength so that intermediate values below like scaledCounter will have
    // more "significant digits":
    // 得出单个模块的近似宽度（放大后）
    int unitBarWidth = (total << INTEGER_MATH_SHIFT) / patternLength;
    // Converts the per-module limit into scaled pixels. For example, 34 px over 17 modules gives
    // unitBarWidth 512 (2 px), and 204 becomes 408.
    maxIndividualVariance = (maxIndividualVariance * unitBarWidth) >> INTEGER_MATH_SHIFT;

    // 差异
    int totalVariance = 0;
    for (int x = 0; x < numCounters; x++) {
      int counter = counters[x] << INTEGER_MATH_SHIFT;
      int scaledPattern = pattern[x] * unitBarWidth;
      int variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
      if (variance > maxIndividualVariance) {
        return Integer.MAX_VALUE;
      }
      totalVariance += variance;
    }
    return totalVariance / total;
  }

  // 对PDF417的特定区域进行采样获取其对应的矩阵
  private static BitMatrix sampleGrid(BitMatrix image,
                                      ResultPoint topLeft,
                                      ResultPoint bottomLeft,
                                      ResultPoint topRight,
                                      ResultPoint bottomRight,
                                      int dimension) throws NotFoundException {

    // The unit-square corners must be listed in the same order as the image corners that follow:
    // top-left, top-right, bottom-right, bottom-left.
    return GridSampler.getInstance().sampleGrid(image,
          dimension, dimension,
          0.0f, 0.0f,
          dimension, 0.0f,
          dimension, dimension,
          0.0f, dimension,
          topLeft.getX(), topLeft.getY(),
          topRight.getX(), topRight.getY(),
          bottomRight.getX(), bottomRight.getY(),
          bottomLeft.getX(), bottomLeft.getY());
  }

  /**
   * 保证倾斜角度
   *
   * @param vertices 顶点坐标
   * @param baseUp 图像是否倒置
   */
  private static void correctCorners(ResultPoint[] vertices, boolean baseUp) {
    // 矫正4，6角
    float u1 = vertices[4].getY() - vertices[6].getY();
    // 如果颠倒的图像，需要翻转矫正角度
    if (baseUp) {
      u1 = -u1;
    }
    if (u1 > 2.0f) {
      float u2 = vertices[4].getX() - vertices[0].getX();
      float u3 = vertices[6].getX() - vertices[0].getX();
      float newY = ((u2 * (vertices[6].getY() - vertices[0].getY())) / u3) + vertices[4].getY();
      vertices[4] = new ResultPoint(vertices[4].getX(), newY);
    } else if (-u1 > 2.0f) {
      float u2 = vertices[2].getX() - vertices[6].getX();
      float u3 = vertices[2].getX() - vertices[4].getX();
      float newY = vertices[6].getY() - ((u2 * (vertices[2].getY() - vertices[4].getY())) / u3);
      vertices[6] = new ResultPoint(vertices[6].getX(), newY);
    }

    // 矫正5,7角
    float v1 = vertices[7].getY() - vertices[5].getY();
    if (baseUp) {
      v1 = -v1;
    }
    if (v1 > 2.0f) {
      float v2 = vertices[5].getX() - vertices[1].getX();
      float v3 = vertices[7].getX() - vertices[1].getX();
      float newY = ((v2 * (vertices[7].getY() - vertices[1].getY())) / v3) + vertices[5].getY();
      vertices[5] = new ResultPoint(vertices[5].getX(), newY);
    } else if (-v1 > 2.0f) {
      float v2 = vertices[3].getX() - vertices[7].getX();
      float v3 = vertices[3].getX() - vertices[5].getX();
      float newY = vertices[7].getY() - ((v2 * (vertices[3].getY() - vertices[5].getY())) / v3);
      vertices[7] = new ResultPoint(vertices[7].getX(), newY);
    }
  }

  /**
   *
   * @param matrix 图像矩阵
   * @param column 扫描起始x坐标
   * @param row 扫描的哪一行
   * @param width 扫描宽度
   * @param whiteFirst 是否白色开始
   * @param pattern 要匹配的模式
   * @param counters 计数器，返回模块个数
   * @return int数组，保存当前pattern开始和结束x坐标；未找到时为null
   */
  private static int[] findGuardPattern(BitMatrix matrix,
                                        int column,
                                        int row,
                                        int width,
                                        boolean whiteFirst,
                                        int[] pattern,
                                        int[] counters) {
    // counters is shared across calls and reset here. A match is only tested when the colour
    // changes, so a pattern whose last run reaches column + width is not reported.
    Arrays.fill(counters, 0, counters.length, 0);
    int patternLength = pattern.length;
    boolean isWhite = whiteFirst;
    int counterPosition = 0;
    int patternStart = column;
    for (int x = column; x < column + width; x++) {
      boolean pixel = matrix.get(x, row);
      // True while the pixel has the colour of the run being counted.
      if (pixel ^ isWhite) {
        counters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (patternMatchVariance(counters, pattern, 204) < 107) {
            // The end x is the first pixel after the pattern.
            return new int[] {patternStart, x};
          }
          // Drops one bar and one space so the window still starts on the same colour.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        // The pixel that changed colour is the first of the new run.
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    return null;
  }

  // 寻找顶点（图像正向）
  private static ResultPoint[] findVertices(BitMatrix matrix) {
    // 画布高度，宽度
    int height = matrix.getHeight();
    int width = matrix.getWidth();

    // 0 and 4 hold the start pattern's start and end on the top match, and 1 and 5 the same on the
    // bottom match. 2 and 6 hold the left pattern's end and start on the top match, and 3 and 7 on
    // the bottom.
    ResultPoint[] result = new ResultPoint[8];

    boolean found = false;
    // start pattern 计数器
    int[] counters = new int[START_PATTERN.length];
    // 从上往下寻找 start pattern
    for (int y = 0; y < height; y++) {// 垂直方向，y轴
      int[] loc = findGuardPattern(matrix, 0, y, width, false, START_PATTERN, counters);
      if (loc != null) {
        // start pattern 起始x坐标
        result[0] = new ResultPoint(loc[0], y);
        // start pattern 结束x坐标
        result[4] = new ResultPoint(loc[1], y);
        found = true;
        break;
      }
    }

    // 从下往上寻找 start pattern
    if (found) {
      found = false;
      // Scans bottom-up; row 0 is never scanned here.
      for (int y = height - 1; y > 0; y--) {
        int[] loc = findGuardPattern(matrix, 0, y, width, false, START_PATTERN, counters);
        if (loc != null) {
          // start pattern 起始x坐标
          result[1] = new ResultPoint(loc[0], y);
          // start pattern 结束x坐标
          result[5] = new ResultPoint(loc[1], y);
          found = true;
          break;
        }
      }
    }

    // 求左2，左6点坐标
    // LEFT pattern
    counters = new int[LEFT_PATTERN.length];

    if (found) {
      found = false;
      // Found the start pattern and its corners already -- let's try to find the left pattern
      for (int y = 0; y < height; y++) {
        int[] loc = findGuardPattern(matrix, 0, y, width, false, LEFT_PATTERN, counters);
        if (loc != null) {
          // left pattern 结束x坐标
          result[2] = new ResultPoint(loc[1], y);
          // left pattern 起始x坐标
          result[6] = new ResultPoint(loc[0], y);
          found = true;
          break;
        }
      }
    }

    if (found) {
      found = false;
      for (int y = height - 1; y > 0; y--) {
        int[] loc = findGuardPattern(matrix, 0, y, width, false, LEFT_PATTERN, counters);
        if (loc != null) {
          // left pattern 结束x坐标
          result[3] = new ResultPoint(loc[1], y);
          // left pattern 起始x坐标
          result[7] = new ResultPoint(loc[0], y);
          found = true;
          break;
        }
      }
    }

    return found ? result : null;
  }

  // 寻找顶点（图像倒置），只扫描一半宽度
  private static ResultPoint[] findVerticesInverted(BitMatrix matrix) {
    int height = matrix.getHeight();
    // Half the width. The stop pattern is sought in the right half starting on white, and the
    // right pattern in the left half.
    int width = matrix.getWidth() >> 1;

    ResultPoint[] result = new ResultPoint[8];

    boolean found = false;

    int[] counters = new int[STOP_PATTERN.length];
    // STOP pattern
    for (int y = height - 1; y > 0; y--) {
      int[] loc = findGuardPattern(matrix, width, y, width, true, STOP_PATTERN, counters);
      if (loc != null) {
        // Start and end are swapped, and this scan runs bottom-up, so each index names the same
        // corner as in the upright layout.
        result[0] = new ResultPoint(loc[1], y);
        result[4] = new ResultPoint(loc[0], y);
        found = true;
        break;
      }
    }
    if (found) {
      found = false;

      for (int y = 0; y < height; y++) {
        int[] loc = findGuardPattern(matrix, width, y, width, true, STOP_PATTERN, counters);
        if (loc != null) {
          result[1] = new ResultPoint(loc[1], y);
          result[5] = new ResultPoint(loc[0], y);
          found = true;
          break;
        }
      }
    }

    // RIGHT pattern
    counters = new int[RIGHT_PATTERN.length];
    if (found) {
      found = false;

      for (int y = height - 1; y > 0; y--) {
        int[] loc = findGuardPattern(matrix, 0, y, width, false, RIGHT_PATTERN, counters);
        if (loc != null) {
          result[2] = new ResultPoint(loc[0], y);
          result[6] = new ResultPoint(loc[1], y);
          found = true;
          break;
        }
      }
    }

    if (found) {
      found = false;
      for (int y = 0; y < height; y++) {
        int[] loc = findGuardPattern(matrix, 0, y, width, false, RIGHT_PATTERN, counters);
        if (loc != null) {
          result[3] = new ResultPoint(loc[0], y);
          result[7] = new ResultPoint(loc[1], y);
          found = true;
          break;
        }
      }
    }
    return found ? result : null;
  }

}

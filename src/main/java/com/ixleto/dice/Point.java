package com.ixleto.dice;

/**
 * Point with fixed coordinates: each one is the base plus its offset. For example, (10, 20, 3, -5)
 * gives x=13, y=15.
 */
public class Point
{
	/**
	 * X坐标
	 */
	private int x;
	/**
	 * Y坐标
	 */
	private int y;

	/**
	 * 构造Point类
	 * @param x 基准点X坐标
	 * @param y 基准点Y坐标
	 * @param addX 相对于基准点X坐标的增量
	 * @param addY 相对于基准点Y坐标的增量
	 */
	public Point(int x, int y, int addX, int addY)
	{
		this.x = x + addX;
		this.y = y + addY;
	}

	/**
	 * 获取X坐标
	 * @return X坐标 
	 */
	public int getX()
	{
		return x;
	}

	/**
	 * 获取Y坐标
	 * @return Y坐标
	 */
	public int getY()
	{
		return y;
	}

	@Override
	public String toString()
	{
		return "Point{" +
		       "x=" + x +
		       ", y=" + y +
		       '}';
	}
}

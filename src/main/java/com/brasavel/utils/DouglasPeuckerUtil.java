/*
 * Simplifies a track of position records with the Douglas-Peucker algorithm. The interior point
 * farthest from the line joining the first and last points decides the outcome: if it is beyond
 * the threshold, the track is split there and each half is simplified recursively; otherwise only
 * the two endpoints are kept. Distances are great-circle metres from latitude and longitude. A
 * point's distance to that line is the height of a triangle whose sides come from Heron's formula.
 */
package com.brasavel.utils;

import com.google.android.gms.maps.model.LatLng;
import com.brasavel.capsule.bean.HolderPositionDto;

import java.util.ArrayList;
import java.util.List;

public class DouglasPeuckerUtil {
	
	/**
	 * Holds the latest result of getFilterList and is overwritten on each call.
	 */
	private static List<HolderPositionDto> getFilterList = null;

	/**
	 * 默认对定位结果进行压缩
	 *
	 * @param list
	 */
	public static List<HolderPositionDto> getFilterList(List<HolderPositionDto> list) {
		// A 10-metre threshold: a stretch whose farthest interior point is within 10 metres of the
		// line between its ends is reduced to those two ends.
		getFilterList = DouglasPeucker(list, 10);
		return getFilterList;
	}

	public static List<HolderPositionDto> DouglasPeucker(List<HolderPositionDto> allpoint, int threshold) {
		List<HolderPositionDto> outfillist = new ArrayList<HolderPositionDto>();
		double hmax = 0;
		int index = 0;
		int n = allpoint.size();
		List<HolderPositionDto> firstlist = new ArrayList<HolderPositionDto>();
		List<HolderPositionDto> lastlist = new ArrayList<HolderPositionDto>();
		// Only interior points are scanned. With two points the loop is skipped and both endpoints
		// are returned. A single point is returned twice, because get(0) and get(n - 1) are the
		// same record.
		for (int i = 1; i <= n - 2; i++) {
			LatLng point = new LatLng(allpoint.get(i).getLatitude(), allpoint.get(i).getLongitude());
			LatLng first = new LatLng(allpoint.get(0).getLatitude(), allpoint.get(0).getLongitude());
			LatLng last = new LatLng(allpoint.get(n - 1).getLatitude(), allpoint.get(n - 1).getLongitude());
			double h = pointToLineDistance(point, first, last);
			if (h > hmax) {
				hmax = h;
				index = i; // 记录最大高的点在数组中的位置
			}
		}
		if (hmax > threshold) {
			// The split point ends firstlist and starts lastlist, so five points split at index 2
			// give halves 0-2 and 2-4.
			for (int i = 0; i < n; i++) {
				if (i <= index) {
					firstlist.add(allpoint.get(i));
					if (i == index) {
						lastlist.add(allpoint.get(i));
					}
				} else {
					lastlist.add(allpoint.get(i));
				}
			}
			List<HolderPositionDto> firstfilterlist = new ArrayList<HolderPositionDto>();
			List<HolderPositionDto> lastfilterlist = new ArrayList<HolderPositionDto>();
			firstfilterlist = DouglasPeucker(firstlist, threshold);
			lastfilterlist = DouglasPeucker(lastlist, threshold);
			// Both recursive results contain the split point, so it is removed from the second
			// result to keep one copy.
			lastfilterlist.remove(0);
			firstfilterlist.addAll(lastfilterlist);
			outfillist = firstfilterlist;
		} else if (n > 0) {
			outfillist.add(allpoint.get(0));
			outfillist.add(allpoint.get(n - 1));
		}
		return outfillist;
	}

	// 根据两点的经纬度，计算第三点到这两点的距离
	public static double pointToLineDistance(LatLng point, LatLng first, LatLng last) {
		double a = distance(first, last);
		double b = distance(point, first);
		double c = distance(point, last);
		double p = helen(b, c, a);
		// Height equals 2 × area / base. For sides 3 and 4 over a base of 5, the area is 6 and the
		// height is 2.4.
		return 2 * p / a;
	}

	// 计算两点间的距离
	public static double distance(LatLng first, LatLng last) {
		// 0.017453292519943295 is π/180, which converts degrees to radians. The spherical law of
		// cosines then gives the angle, which is scaled by the 6371 km radius and converted to
		// metres: one degree along a meridian is about 111195 m.
		double lat1 = first.latitude * 0.017453292519943295;
		double lng1 = first.longitude * 0.017453292519943295;
		double lat2 = last.latitude * 0.017453292519943295;
		double lng2 = last.longitude * 0.017453292519943295;
		double R = 6371;
		double distance = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng2 - lng1)) * R;
		return distance * 1000;
	}

	// 海伦公式计算三角形面积
	public static double helen(double a, double b, double c) {
		double p = (a + b + c) / 2.0;
		// p is the semi-perimeter. For nearly collinear points, rounding can make a factor
		// slightly negative, and Math.sqrt then returns NaN.
		return Math.sqrt(p * (p - a) * (p - b) * (p - c));
	}

}

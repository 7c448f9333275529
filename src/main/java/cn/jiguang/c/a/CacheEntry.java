package cn.jiguang.c.a;

/**
 * One row of the request statistics table (RecordDatabase): what a request was and how fast it was answered.
 */
public class CacheEntry {
	String key;
	String appKey;
	String ipAddress;
	String networkType;
	String requestId;
	int flagSum;
	int totalCount;
	int fastCount;
	int mediumCount;
	int slowCount;
	int uploadState;

	public String getKey() {
		return key;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getNetworkType() {
		return networkType;
	}

	public String getRequestId() {
		return requestId;
	}

	public int getFlagSum() {
		return flagSum;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getFastCount() {
		return fastCount;
	}

	public int getMediumCount() {
		return mediumCount;
	}

	public int getSlowCount() {
		return slowCount;
	}

	public int getUploadState() {
		return uploadState;
	}

	@Override
	public String toString() {
		return "CacheEntry[" + key + ", " + appKey + ", " + ipAddress + ", " + networkType + ", " + requestId + ", "
				+ flagSum + ", " + totalCount + ", " + fastCount + ", " + mediumCount + ", " + slowCount + ", "
				+ uploadState + "]";
	}
}

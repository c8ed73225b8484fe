package params;

public class ApiParam {
    public String name;
    public String value;

    public ApiParam(String value) {
        this.value = value;
    }

    public ApiParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
